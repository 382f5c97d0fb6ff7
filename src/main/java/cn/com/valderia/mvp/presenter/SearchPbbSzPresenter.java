package cn.com.valderia.mvp.presenter;

import base.app.core.contract.view.SearchPbbSzView;

import cn.com.valderia.bean.PbbSzCombineBean;
import cn.com.valderia.mvp.model.SearchPbbSzModel;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import java.util.List;
import java.util.Map;

/**
 * Searches the local .pbb files and the SZ products: the first page, later pages, and a keyword over the loaded
 * list.
 */
public class SearchPbbSzPresenter extends BasePresenter<SearchPbbSzModel, SearchPbbSzView> {

    public SearchPbbSzPresenter(SearchPbbSzModel model, SearchPbbSzView view) {
        super(model, view);
    }

    public void loadFirst() {
        throw new UnsupportedOperationException("[D]");
    }

    public void loadMore(Map<String, String> searchCondition) {
        throw new UnsupportedOperationException("[D]");
    }

    public void search(String keyword, List<PbbSzCombineBean> loaded) {
        throw new UnsupportedOperationException("[D]");
    }
}
