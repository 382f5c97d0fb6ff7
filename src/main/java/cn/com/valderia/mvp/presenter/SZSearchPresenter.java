/*
 * Runs the SZ search on a new thread and shows its list on the main thread. The list is shown only
 * if its keyword is still the one last recorded by searchByKeyword. Callers must record a keyword
 * with searchByKeyword before loading the same one, or its answer is dropped.
 */
package cn.com.valderia.mvp.presenter;

import lib.app.core.mvp.contract.SZSearchView;

import cn.com.valderia.mvp.model.SZSearchModel;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import support.log.core.Logger;

/**
 * Searches the SZ products by keyword.
 */
public class SZSearchPresenter extends BasePresenter<SZSearchModel, SZSearchView> {

    /** The keyword typed last: answers for earlier keywords are dropped. */
    private String keyword;

    public SZSearchPresenter(SZSearchModel model, SZSearchView view) {
        super(model, view);
    }

    public void searchByKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void loadSearchResult(String keyword) {
        model.search(keyword)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Checked when the answer arrives, so a slower answer for an older keyword is
                    // dropped. A failed search is only logged, and the shown list stays as it was.
                    if (keyword.equals(this.keyword)) {
                        view.showSearchResult(list);
                    }
                }, e -> Logger.e("SZ search failed: " + e.getMessage()));
    }
}
