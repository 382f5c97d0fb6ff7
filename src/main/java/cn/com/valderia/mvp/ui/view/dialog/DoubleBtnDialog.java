/*
 * A dialog with no title bar whose layout is built in code: a padded vertical column of title,
 * content text and a row of two equal-width buttons, cancel then confirm. Setters fill the texts
 * and attach the button listeners, and showDialog shows it. The buttons are protected so
 * subclasses can relabel them, and neither one closes the dialog unless its listener does.
 */
package cn.com.valderia.mvp.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a text and two buttons: cancel and confirm. The buttons do only what their listeners
 * do.
 */
public class DoubleBtnDialog extends Dialog {

    private final TextView titleText;
    private final TextView contentText;
    protected final Button cancelButton;
    protected final Button confirmButton;

    public DoubleBtnDialog(Context context) {
        super(context);
        // This must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels: at density 2.0 this is 16 × 2.0 = 32 px, and at 1.5 it is 24 px; the
        // cast truncates any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        titleText = new TextView(context);
        titleText.setTextSize(18);
        contentText = new TextView(context);
        // Vertical padding only, which spaces the text from the title above and the buttons below.
        contentText.setPadding(0, padding, 0, padding);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        // button2 and button1 are the platform ids that AlertDialog gives its negative and
        // positive buttons.
        cancelButton.setId(android.R.id.button2);
        cancelButton.setText("取消");
        confirmButton = new Button(context);
        confirmButton.setId(android.R.id.button1);
        confirmButton.setText("确定");
        // Width 0 with weight 1 on each button splits the row in half.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleText);
        root.addView(contentText);
        root.addView(buttons);
        setContentView(root);
    }

    public void showDialog() {
        show();
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setContentText(String content) {
        contentText.setText(content);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
