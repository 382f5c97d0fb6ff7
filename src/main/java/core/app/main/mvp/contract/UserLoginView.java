package core.app.main.mvp.contract;

import android.app.Activity;
import android.support.annotation.NonNull;

/**
 * The sign-in, register and password pages, as their presenter sees them.
 */
public interface UserLoginView {

	Activity getActivity();

	void showMessage(@NonNull String message);

	void showLoading();

	void hideLoading();
}
