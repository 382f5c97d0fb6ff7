package base.app.main.mvp.contract;

import android.app.Activity;

/**
 * The lock-screen page, as its presenter sees it.
 */
public interface LockScreenView {

	/**
	 * The only thing the presenter asks of the page; LockScreenModel asks for nothing.
	 */
	Activity getActivity();
}
