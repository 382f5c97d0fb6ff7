package module.main.app.mvp.contract;

import android.app.Activity;

import cn.com.valderia.bean.EncryptedFilesBean;

import java.util.List;

/**
 * A list of the user's encrypted files, as its presenter sees it.
 */
public interface PbbEncFilesView {

	Activity getActivity();

	void showLoading();

	void hideLoading();

	/** The files to show; null when they could not be loaded. */
	void showData(List<EncryptedFilesBean> files);

	void showLoadError();

	void showLoadSuccess();
}
