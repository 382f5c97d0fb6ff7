package cn.com.syvodor.user.key;

import android.support.v4.app.Fragment;
import android.widget.TextView;

/**
 * Sign-in page of the login screen.
 */
public class LoginFragment extends Fragment {

	/** The sign-in label, hidden while the page slides (app.common.SlideAnimator). */
	public static TextView loginTextView;
}
