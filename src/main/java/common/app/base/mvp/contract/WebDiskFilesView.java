package common.app.base.mvp.contract;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.com.valderia.bean.WebDiskFilesBean;

/**
 * The netdisk file browser, as its presenter sees it.
 */
public interface WebDiskFilesView {

	Activity getActivity();

	/** Whether only protected (.pbb) files are listed. */
	boolean isOnlyDisplayPbb();

	void showFileList(WebDiskFilesBean list);

	void showMessage(@NonNull String message);

	void showLoading();

	void hideLoading();
}
