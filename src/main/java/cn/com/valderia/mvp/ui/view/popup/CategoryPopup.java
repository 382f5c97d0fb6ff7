/*
 * A PopupWindow given only the activity as context; no content or size is set here.
 */
package cn.com.valderia.mvp.ui.view.popup;

import android.support.v4.app.FragmentActivity;
import android.widget.PopupWindow;

/**
 * The reading tab's category popup.
 */
public class CategoryPopup extends PopupWindow {

    public CategoryPopup(FragmentActivity activity) {
        super(activity);
    }
}
