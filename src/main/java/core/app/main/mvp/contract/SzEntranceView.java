package core.app.main.mvp.contract;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.com.valderia.bean.SzSourceBean;

import java.util.List;

/**
 * The SZ shelf, as its presenter sees it.
 */
public interface SzEntranceView {

	Activity getActivity();

	void showLoading();

	void hideLoading();

	void setTotalPageNum(int totalPageNum);

	/** The products to show; null for none. */
	void showSourceList(List<SzSourceBean> sources);

	void showMessage(@NonNull String message);

	/** Starts a refresh as if the user pulled the list. */
	void autoRefresh();

	void showSzCourse();

	void turnOnBackgroundPlayback();

	void turnOffBackgroundPlayback();

	void onLoadStart();

	void refreshRecentlyPlay();

	void clearList();

	void onRetryLoad();
}
