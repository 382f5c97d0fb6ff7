package cn.com.valderia.mvp.ui.view.dialog;

import android.app.Activity;

import cn.com.valderia.bean.SzSourceBean;

import java.util.List;

/**
 * Lets the user pick one of the downloaded SZ products.
 */
public class SourceSelectDialog {

    public SourceSelectDialog(Activity activity, List<SzSourceBean> sources) {
    }

    public void show() {
        throw new UnsupportedOperationException("[G]");
    }
}
