package base.app.main.mvp.contract;

import android.app.Activity;

import cn.com.valderia.base.BaseBean;

/**
 * The details page of one encrypted file, as its presenter sees it.
 */
public interface FSFileDetailsView {

	/**
	 * Gives the presenter a context, such as the one getViewTimes needs.
	 */
	Activity getActivity();

	void showLoading();

	void hideLoading();

	/** The server's answer to a change; null when the request failed. */
	void showResult(BaseBean result);

	/** The file's view log; null when it could not be read. */
	void showViewLog(String viewLog);
}
