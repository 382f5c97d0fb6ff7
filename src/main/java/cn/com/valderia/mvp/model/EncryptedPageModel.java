package cn.com.valderia.mvp.model;

import android.app.Activity;

/**
 * The encrypt tab's data.
 */
public class EncryptedPageModel implements base.app.main.mvp.contract.EncryptedPageModel {

    @Override
    public boolean isWithinClickLimit(Activity activity) {
        throw new UnsupportedOperationException("[F]");
    }
}
