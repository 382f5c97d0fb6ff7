package lib.app.core.util;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Marks one icon and label pair of a five-item menu selected and the other four not.
 */
public class ViewStateUtil {

	/** The first pair becomes selected; the other pairs are deselected. */
	public static void setSelected(ImageView selectedIcon, TextView selectedText,
			ImageView icon2, TextView text2, ImageView icon3, TextView text3,
			ImageView icon4, TextView text4, ImageView icon5, TextView text5) {
		// setSelected drives the state_selected entries of the views' drawables and colors.
		selectedIcon.setSelected(true);
		selectedText.setSelected(true);
		// Every pair is set on each call, so any earlier selection is cleared whichever it was.
		icon2.setSelected(false);
		text2.setSelected(false);
		icon3.setSelected(false);
		text3.setSelected(false);
		icon4.setSelected(false);
		text4.setSelected(false);
		icon5.setSelected(false);
		text5.setSelected(false);
	}
}
