package com.sz.view.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * Plain dialog of the activity.
 */
public class CommonDialog extends Dialog {

	public CommonDialog(Activity activity) {
		// Adds no content or theme beyond Dialog's defaults.
		super(activity);
	}
}
