package cn.com.valderia.mvp.presenter;

import android.app.Activity;

import common.app.base.mvp.contract.PbbReadingView;

import cn.com.syvodor.bean.SmInfo;
import cn.com.valderia.mvp.model.PbbReadingModel;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

/**
 * Asks whether a protected .pbb file may open, and for the advertisement shown meanwhile.
 */
public class PbbReadingPresenter extends BasePresenter<PbbReadingModel, PbbReadingView> {

    public PbbReadingPresenter(PbbReadingModel model, PbbReadingView view) {
        super(model, view);
    }

    public void readFile(Activity activity, SmInfo smInfo) {
        throw new UnsupportedOperationException("[E]");
    }

    public String getAdUrl(int fid) {
        throw new UnsupportedOperationException("[E]");
    }
}
