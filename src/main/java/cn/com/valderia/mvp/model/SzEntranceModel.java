package cn.com.valderia.mvp.model;

import cn.com.syvodor.suizhi.common.SZConstant;
import cn.com.syvodor.suizhi.manager.HttpEngine;
import cn.com.syvodor.suizhi.model.ProductInfo;
import cn.com.syvodor.suizhi.model.ProductListModel;
import cn.com.syvodor.suizhi.util.SZAPIUtil;
import cn.com.valderia.bean.SzSourceBean;

import com.google.gson.Gson;
import com.sz.mobilesdk.database.bean.Album;
import com.sz.mobilesdk.database.practice.AlbumDAOImpl;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The SZ shelf's products: the local list, and the server's list page by page.
 */
public class SzEntranceModel implements core.app.main.mvp.contract.SzEntranceModel {

    /**
     * The number of products asked of the server per page.
     */
    private static final int PAGE_SIZE = 10;

    /** The downloaded products of the category (the album table); "0" gives all. */
    @Override
    public Observable<List<SzSourceBean>> getLocalProductList(String productType) {
        // The album table is read on subscription, on the subscriber's scheduler.
        return Observable.fromCallable(() -> {
            List<SzSourceBean> sources = new ArrayList<>();
            for (Album album : AlbumDAOImpl.getInstance().findAlbumsByCategory(productType)) {
                SzSourceBean source = new SzSourceBean();
                // Only the product id and name are carried over from the album.
                source.setProductInfo(new ProductInfo(album.getMyproduct_id(), album.getProduct_name()));
                sources.add(source);
            }
            return sources;
        });
    }

    /** The page of the user's products of the category ("0" all, "5" liked, "1" documents, "2" audio, "3" video). */
    @Override
    public Observable<ProductListModel> getProductList(String productType, int page) {
        // The type and page go unencoded. A body that Gson reads as null ends the stream with an
        // error, because fromCallable allows no null.
        return Observable.fromCallable(() -> new Gson().fromJson(HttpEngine.getSyncString(SZAPIUtil.getProductListUrl()
                + "?token=" + SZConstant.getToken() + "&type=" + productType + "&page=" + page + "&pageSize=" + PAGE_SIZE),
                ProductListModel.class));
    }
}
