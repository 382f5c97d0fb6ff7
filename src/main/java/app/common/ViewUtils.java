package app.common;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sz.mobilesdk.util.DialogUtils;

public class ViewUtils {

    public static void setGone(View v) {
        if (isVisible(v)) {
            v.setVisibility(View.GONE);

            // A hidden TextView has its text cleared too, so showing it again shows it empty.
            if (v instanceof TextView) {
                ((TextView) v).setText(null);
            }
            return;
        }
    }

    public static final void setInvisible(View v) {
        if (isVisible(v)) {
            v.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * v must not be null.
     */
    public static boolean isVisible(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    public static void showClearConfirm(Activity context, String message, String confirmText,
                                        final DialogUtils.ConfirmListener listener) {
        // The message argument is ignored; a fixed text is always shown, with no cancel label.
        DialogUtils.showConfirmDialog(context,
                "\u786e\u5b9a\u8981\u6e05\u7a7a\u5df2\u4e0b\u8f7d\u7684\u968f\u77e5\u5185\u5bb9\u5417 ?",
                confirmText, null, listener);
    }

    public static void showIfHidden(View v) {
        // Shows the view from either GONE or INVISIBLE, and does nothing if it is already visible.
        if (v.getVisibility() == View.GONE || v.getVisibility() == View.INVISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
    }
}
