package base.app.main.mvp.contract;

import android.app.Activity;
import android.widget.TextView;

/**
 * The encrypt tab, as its presenter sees it.
 */
public interface EncryptedPageView {

	Activity getActivity();

	void showLoading();

	void hideLoading();

	/** The stored balance changed. */
	void refreshUserMoney();

	/** The view that shows how many files were encrypted. */
	TextView getEncryptedCountView();

	/**
	 * Asks the tab to read its list of encrypted files again.
	 */
	void refreshFileList();
}
