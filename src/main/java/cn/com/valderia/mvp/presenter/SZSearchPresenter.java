package cn.com.valderia.mvp.presenter;

import lib.app.core.mvp.contract.SZSearchView;

import cn.com.valderia.mvp.model.SZSearchModel;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

/**
 * Searches the SZ products by keyword.
 */
public class SZSearchPresenter extends BasePresenter<SZSearchModel, SZSearchView> {

    public SZSearchPresenter(SZSearchModel model, SZSearchView view) {
        super(model, view);
    }

    public void searchByKeyword(String keyword) {
        throw new UnsupportedOperationException("[G]");
    }

    public void loadSearchResult(String keyword) {
        throw new UnsupportedOperationException("[G]");
    }
}
