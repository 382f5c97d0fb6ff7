package base.app.main.mvp.contract;

import android.app.Activity;

/**
 * Data of the encrypt tab.
 */
public interface EncryptedPageModel {

	/** Whether the user may still open the media list (the click limit is not used up). */
	boolean isWithinClickLimit(Activity activity);
}
