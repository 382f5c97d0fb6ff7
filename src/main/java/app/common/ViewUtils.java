/*
 * Small visibility helpers for views, plus a wrapper that opens a confirm dialog through
 * DialogUtils.
 */
package app.common;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sz.mobilesdk.util.DialogUtils;
import com.sz.mobilesdk.util.dialog.OnConfirmListener;

public class ViewUtils {

    public static void setGone(View v) {
        // A TextView being hidden also loses its text; a view already GONE is left untouched, text
        // included.
        if (v.getVisibility() != View.GONE) {
            v.setVisibility(View.GONE);

            if (v instanceof TextView) {
                ((TextView) v).setText(null);
            }
            return;
        }
    }

    public static final void setInvisible(View v) {
        // Only a VISIBLE view is switched, so a GONE view stays GONE rather than becoming
        // INVISIBLE.
        if (isVisible(v)) {
            v.setVisibility(View.INVISIBLE);
        }
    }

    public static boolean isVisible(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    public static void showConfirmDialog(Activity context, String title, String message,
                                         final OnConfirmListener listener) {
        // Title and message are shown together as one text, with no button labels of their own.
        DialogUtils.showConfirmDialog(context,
                title + "\n" + message,
                null, null, listener);
    }

    public static void showIfHidden(View v) {
        // Both hidden states, GONE and INVISIBLE, are turned back to VISIBLE; a visible view is
        // left alone.
        if (v.getVisibility() == View.GONE || v.getVisibility() == View.INVISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
    }
}
