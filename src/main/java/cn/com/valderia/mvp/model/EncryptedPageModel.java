package cn.com.valderia.mvp.model;

import android.app.Activity;
import android.text.TextUtils;

import core.app.main.util.PreferenceUtil;

/**
 * The encrypt tab's data.
 */
public class EncryptedPageModel implements base.app.main.mvp.contract.EncryptedPageModel {

    /** Within the limit while the stored balance or red envelope (fetched on the tab) is above zero. */
    @Override
    public boolean isWithinClickLimit(Activity activity) {
        // Either amount alone above zero is enough.
        return above0(PreferenceUtil.getString("userMoney")) || above0(PreferenceUtil.getString("redEnvelope"));
    }

    private static boolean above0(String money) {
        // Null or empty counts as not above zero. E.g. "0.00" gives false and "0.01" gives true.
        return !TextUtils.isEmpty(money) && Double.parseDouble(money) > 0;
    }
}
