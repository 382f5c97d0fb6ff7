/*
 * Checks how the password screen reacts to the app-wide password notice and to typed passwords,
 * against a stub server that holds one account. The first test posts ObTag.Psd through ObNotifier
 * while two screens are open. The second signs in first, so the stored "password" value exists for
 * the screen to compare with.
 */
package cn.com.syvodor.main;

import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.common.AppConfig;
import cn.com.syvodor.global.ObNotifier;
import cn.com.syvodor.global.ObTag;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.user.InsertPsdActivity;
import cn.com.syvodor.user.UserCenterActivity;
import cn.com.valderia.mvp.ui.activity.UserLoginActivity;
import core.app.main.util.PreferenceUtil;
import stubserver.VendorApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The password notice closes every screen but the password screen, which closes on the account's password. */
@RunWith(RobolectricTestRunner.class)
public class PsdNoticeTest {

	private final VendorApiServer server = new VendorApiServer();

	@Before
	public void startServer() throws Exception {
		server.start();
		AppConfig.serverUrl = server.baseUrl();
		// The account the sign-in test uses; "secret" is the only entry that closes the password
		// screen.
		server.addAccount("reader", "secret", "Reader", "13800000000");
	}

	@After
	public void stopServer() {
		AppConfig.serverUrl = null;
		server.stop();
	}

	@Test
	public void psdNoticeFinishesScreensButThePasswordScreen() {
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		InsertPsdActivity psd = Robolectric.buildActivity(InsertPsdActivity.class).setup().get();
		// Both activities are already set up when the notice is posted; only the user center
		// finishes.
		ObNotifier.instance.post(ObTag.Psd);
		assertTrue(center.isFinishing());
		assertFalse(psd.isFinishing());
	}

	@Test
	public void passwordScreenClosesOnlyOnTheSignedInPassword() throws Exception {
		LoginTest.signIn(Robolectric.buildActivity(UserLoginActivity.class).setup().get(), "secret");
		// The password screen checks against this stored value, so the test waits until sign-in
		// has saved it.
		StartTest.waitFor(() -> "secret".equals(PreferenceUtil.getString("password")));
		InsertPsdActivity psd = Robolectric.buildActivity(InsertPsdActivity.class).setup().get();
		EditText field = psd.findViewById(R.id.et_sm_code);
		field.setText("guess");
		// A wrong entry leaves the screen open and shows the error toast; only the matching
		// password finishes it.
		psd.findViewById(R.id.btn_sm_confirm).performClick();
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(psd.isFinishing());

		field.setText("secret");
		psd.findViewById(R.id.btn_sm_confirm).performClick();
		assertTrue(psd.isFinishing());
	}
}
