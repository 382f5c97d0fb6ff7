/*
 * Fragment base holding at most one loading dialog and one common dialog. The show methods create
 * each one lazily and call show only when it is not already visible. The dismiss methods close it
 * and drop the reference, so the next show builds a fresh one.
 */
package cn.com.syvodor.base;

import android.app.Activity;
import android.app.Dialog;

import com.qlk.util.base.BaseFragment;
import com.sz.view.dialog.CommonDialog;
import com.sz.view.dialog.LoadingDialog;

public class PbbBaseFragment extends BaseFragment {
    private LoadingDialog loadingDialog;
    private Dialog dialog;

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public LoadingDialog showLoadingDialog(Activity activity, String message) {
        if (loadingDialog == null) {
            // The activity and message are used only here, so later calls with a different message
            // reuse the existing dialog and keep its first text.
            loadingDialog = new LoadingDialog(activity, message);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        return loadingDialog;
    }

    public void showLoadingDialog(Activity activity) {
        showLoadingDialog(activity, null);
    }

    public void showDialog(Activity activity) {
        if (dialog == null) {
            dialog = new CommonDialog(activity);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
