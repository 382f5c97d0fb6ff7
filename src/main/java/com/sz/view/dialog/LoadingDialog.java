/*
 * Builds its layout in code: a spinner, followed by the message text when one is given, in a
 * padded horizontal row.
 */
package com.sz.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sz.mobilesdk.util.DensityUtil;

/**
 * A spinner with an optional message, shown while work runs.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Activity activity, String message) {
		super(activity);
		// The title must be removed before setContentView adds the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		// 16dp in pixels, e.g. 32 at density 2.0 (16 × 2 + 0.5, truncated).
		int padding = DensityUtil.dip2px(activity, 16);
		LinearLayout layout = new LinearLayout(activity);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(activity));
		if (message != null) {
			TextView text = new TextView(activity);
			text.setText(message);
			text.setPadding(padding, 0, 0, 0);
			layout.addView(text);
		}
		setContentView(layout);
	}
}
