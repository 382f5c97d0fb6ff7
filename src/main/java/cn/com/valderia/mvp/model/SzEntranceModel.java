package cn.com.valderia.mvp.model;

import cn.com.syvodor.suizhi.model.ProductListModel;
import cn.com.valderia.bean.SzSourceBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * The SZ shelf's products: the local list, and the server's list page by page.
 */
public class SzEntranceModel implements core.app.main.mvp.contract.SzEntranceModel2 {

    @Override
    public Observable<List<SzSourceBean>> getLocalProductList(String keyword) {
        throw new UnsupportedOperationException("[G]");
    }

    @Override
    public Observable<ProductListModel> getProductList(String keyword, int page) {
        throw new UnsupportedOperationException("[G]");
    }
}
