package cn.com.valderia.mvp.presenter;

import android.app.Activity;
import android.util.Base64;

import app.common.AppConfig;
import common.app.base.mvp.contract.PbbReadingView;
import core.app.main.util.PreferenceUtil;

import cn.com.syvodor.bean.SmInfo;
import cn.com.valderia.mvp.model.PbbReadingModel;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;
import com.sz.mobilesdk.common.SdkConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks whether a protected .pbb file may open, and for the advertisement shown meanwhile.
 */
public class PbbReadingPresenter extends BasePresenter<PbbReadingModel, PbbReadingView> {

    public PbbReadingPresenter(PbbReadingModel model, PbbReadingView view) {
        super(model, view);
    }

    /** Asks with the signed-in user and this device; a file that may open gets its key. No answer gives null. */
    public void readFile(Activity activity, SmInfo smInfo) {
        // The user id and SZ token are read from the settings at call time. The request runs on
        // the IO thread, and the answer comes back on the main thread for the view.
        model.readFile(smInfo, PreferenceUtil.getString("pbbUserID"), PreferenceUtil.getString("szToken"), SdkConstants.IMEI)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(smResult -> {
                    if (smResult.canOpen()) {
                        // The key is set on smInfo before the view hears of the result. A key that
                        // is not Base64 throws here and reaches the error handler, so the view
                        // gets null.
                        smInfo.setEncodeKey(Base64.decode(smResult.getKey(), Base64.DEFAULT));
                    }
                    view.onSmResult(smResult);
                }, error -> view.onSmResult(null));
    }

    /** The vendor's advertisement image for the file. */
    public String getAdUrl(int fid) {
        // The fid goes as a plain number.
        return AppConfig.resolve(AppConfig.API_HOST + "api/file/ad?fid=" + fid);
    }
}
