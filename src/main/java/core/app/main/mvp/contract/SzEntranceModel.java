package core.app.main.mvp.contract;

import cn.com.syvodor.suizhi.model.ProductListModel;
import cn.com.valderia.bean.SzSourceBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * The SZ products: those on the device and the user's pages of them on the server.
 */
public interface SzEntranceModel {

	Observable<List<SzSourceBean>> getLocalProductList(String productType);

	Observable<ProductListModel> getProductList(String productType, int page);
}
