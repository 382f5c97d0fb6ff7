package app.common;

import android.app.Dialog;

/**
 * The loading dialog shown over a page while a request runs.
 */
public class LoadingDialogUtil {

    private static Dialog dialog;

    /** Closes the loading dialog if one is showing. */
    public static synchronized void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later call never touches a stale
        // dialog.
        dialog = null;
    }
}
