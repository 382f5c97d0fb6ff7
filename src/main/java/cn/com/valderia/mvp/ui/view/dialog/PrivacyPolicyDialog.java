package cn.com.valderia.mvp.ui.view.dialog;

import android.content.Context;
import android.view.View;

/**
 * Asks, at the first start, to agree to the user agreement and privacy policy. It cannot be dismissed
 * otherwise.
 */
public class PrivacyPolicyDialog extends DoubleBtnDialog {

    public PrivacyPolicyDialog(Context context) {
        super(context);
        // Back and outside taps do nothing. Only the two buttons can end the dialog, and only if
        // their listeners dismiss it.
        setCancelable(false);
        setTitleText("用户协议与隐私政策");
        setContentText("欢迎使用！在使用前，请您阅读并同意《用户协议》和《隐私政策》。"
                + "我们会按照其中的说明使用您的信息，用于阅读、制作和管理您的文件。");
        cancelButton.setText("不同意");
        confirmButton.setText("同意");
    }

    /**
     * The agreement is the confirm button.
     */
    public void setOnAgreeListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }

    /**
     * Disagreeing is the cancel button.
     */
    public void setOnDisagreeListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }
}
