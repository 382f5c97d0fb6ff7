package lib.app.core.mvp.contract;

import cn.com.valderia.bean.SZProductBean;

import java.util.List;

/**
 * The search inside SZ products, as its presenter sees it.
 */
public interface SZSearchView {

	void onSearchCancel();

	void showSearchResult(List<SZProductBean> searchList);

	void onLoadStart();

	void onLoadEnd();
}
