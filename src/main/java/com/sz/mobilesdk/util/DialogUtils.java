package com.sz.mobilesdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sz.mobilesdk.util.dialog.OnConfirmListener;

public class DialogUtils {

	/**
	 * Shows a message with a confirm and a cancel button; a null label gets the system's
	 * OK / Cancel text. Only confirm calls the listener.
	 */
	public static void showConfirmDialog(Activity activity, String message, String confirmText, String cancelText,
			final OnConfirmListener listener) {
		// show() needs a live activity; a finishing or destroyed one makes it throw.
		new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(confirmText != null ? confirmText : activity.getString(android.R.string.ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// listener must not be null. It is read only when confirm is
								// tapped, and cancel just dismisses.
								listener.onConfirm();
							}
						})
				.setNegativeButton(cancelText != null ? cancelText : activity.getString(android.R.string.cancel), null)
				.show();
	}
}
