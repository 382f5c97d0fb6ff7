package com.sz.mobilesdk.util.dialog;

/**
 * Called when the user confirms a dialog.
 */
public interface OnConfirmListener {

	/**
	 * Called from the dialog's positive button, on the main thread.
	 */
	void onConfirm();
}
