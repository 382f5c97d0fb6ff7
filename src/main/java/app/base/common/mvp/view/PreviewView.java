package app.base.common.mvp.view;

import android.app.Activity;
import android.support.annotation.NonNull;

/**
 * The preview page of a plain file, as its presenter sees it.
 */
public interface PreviewView {

	/**
	 * The presenter's only route to a context; the page must return its live activity here.
	 */
	Activity getActivity();

	/**
	 * The message is never null.
	 */
	void showMessage(@NonNull String message);
}
