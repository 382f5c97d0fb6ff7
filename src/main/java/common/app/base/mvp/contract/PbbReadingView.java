package common.app.base.mvp.contract;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.com.syvodor.conn.SmResult;

/**
 * The page that opens one protected file, as its presenter sees it.
 */
public interface PbbReadingView {

	void showLoading();

	void hideLoading();

	void showMessage(@NonNull String message);

	Activity getActivity();

	/** The server's answer on whether and how the file may be opened. */
	void onSmResult(SmResult smResult);
}
