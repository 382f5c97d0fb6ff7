package base.app.core.contract.view;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.com.valderia.bean.PbbSzCombineBean;

import java.util.List;

/**
 * The search over local protected files and SZ products, as its presenter sees it.
 */
public interface SearchPbbSzView {

	/** A load started. */
	void loadData();

	/** A load ended. */
	void loadMore();

	void showToast(@NonNull String message);

	/**
	 * Local protected files and SZ products arrive together in one list.
	 */
	void showData(List<PbbSzCombineBean> data);

	Activity getActivity();
}
