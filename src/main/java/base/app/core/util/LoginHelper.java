package base.app.core.util;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import cn.com.syvodor.pbb.R;
import cn.com.valderia.mvp.ui.activity.SimpleWebViewActivity;

/**
 * Signs the user in to the Baidu netdisk.
 */
public class LoginHelper {

	/** The app's keys at Baidu, and where Baidu sends the code ("oob": its own page, caught by the web view). */
	public static final String APP_KEY = "YOUR_BAIDU_APP_KEY";
	public static final String SECRET_KEY = "YOUR_BAIDU_SECRET_KEY";
	public static final String REDIRECT_URI = "oob";

	/**
	 * Asks whether to sign in; yes opens Baidu's authorize page in SimpleWebViewActivity, which keeps the code Baidu
	 * returns as "bdCode" and opens the netdisk.
	 */
	public static void showLoginDialog(FragmentActivity activity, boolean cancelable) {
		// Asks for a code (response_type=code) with basic and netdisk scope; display=mobile asks
		// for the page made for phones.
		String link = "https://openapi.baidu.com/oauth/2.0/authorize?response_type=code&client_id=" + APP_KEY
				+ "&redirect_uri=" + REDIRECT_URI + "&scope=basic,netdisk&display=mobile&state=pycpengbaobao";
		// cancelable decides whether back or a tap outside closes the dialog; the cancel button
		// only closes it.
		new AlertDialog.Builder(activity)
				.setTitle(R.string.baidu_netdisk)
				.setMessage(R.string.web_disk_login_message)
				.setPositiveButton(R.string.login, (dialog, which) -> activity.startActivity(
						new Intent(activity, SimpleWebViewActivity.class).putExtra("link", link)))
				.setNegativeButton(R.string.cancel, null)
				.setCancelable(cancelable)
				.show();
	}
}
