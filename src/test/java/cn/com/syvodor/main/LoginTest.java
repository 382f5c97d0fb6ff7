package cn.com.syvodor.main;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.AppConfig;
import cn.com.syvodor.pbb.HomeActivity;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.suizhi.common.SZConstant;
import cn.com.syvodor.suizhi.service.BGOCommandService;
import cn.com.syvodor.web.WebActivity;
import cn.com.valderia.mvp.ui.activity.UserLoginActivity;
import core.app.main.util.PreferenceUtil;
import stubserver.VendorApiServer;
import support.event.bus.message.EventMessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in: a signed-out tap in the Mine tab opens the login screen, where an account of the server signs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private final VendorApiServer server = new VendorApiServer();
	private final List<String> messages = new CopyOnWriteArrayList<>();

	@Before
	public void startServer() throws Exception {
		server.start();
		AppConfig.serverUrl = server.baseUrl();
		server.addAccount("reader", "secret", "Reader", "13800000000");
		EventBus.getDefault().register(this);
	}

	@After
	public void stopServer() {
		EventBus.getDefault().unregister(this);
		AppConfig.serverUrl = null;
		server.stop();
	}

	@Subscribe
	public void onMessage(EventMessage message) {
		messages.add(message.getType());
	}

	@Test
	public void signedOutTapInMineTabLeadsToLoginThatSignsIn() throws Exception {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "device-1");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.ll_menu_five).performClick();
		// The Mine tab's window is the fourth made: tab 3's is made only when it is selected.
		HomeActivity.homeContainer.getChildAt(3).findViewById(R.id.tv_mine_account_balance).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());

		UserLoginActivity login = signIn(Robolectric.buildActivity(UserLoginActivity.class, next).setup().get(), "secret");
		// Device registration ends in starting the command service.
		StartTest.waitFor(() -> messages.contains("loginCompleted") && shadowOf(login).peekNextStartedService() != null);
		Intent service = shadowOf(login).peekNextStartedService();
		assertEquals(BGOCommandService.class.getName(), service.getComponent().getClassName());
		assertEquals(Collections.singleton("device-1"), server.devices("reader"));
		assertEquals("Reader", PreferenceUtil.getString("nickname"));
		assertEquals("13800000000", PreferenceUtil.getString("phoneNumber"));
		assertEquals(SZConstant.getToken(), PreferenceUtil.getString("szToken"));
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		signIn(Robolectric.buildActivity(UserLoginActivity.class).setup().get(), "guess");
		StartTest.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", PreferenceUtil.getString("pbbUserID"));
	}

	@Test
	public void emptyPasswordIsCaughtByTheScreen() {
		UserLoginActivity login = signIn(Robolectric.buildActivity(UserLoginActivity.class).setup().get(), "");
		assertEquals(login.getString(R.string.pbb_login_account_not_empty), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void webPageLoadsFromTheServer() {
		Intent intent = new Intent().putExtra("web_page", WebActivity.WebPage.Privacy);
		WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(server.baseUrl() + "/web/privacy", shadowOf(webView).getLastLoadedUrl());
	}

	/** Types account "reader" and the password, agrees and taps login. */
	private static UserLoginActivity signIn(UserLoginActivity login, String password) {
		((EditText) login.findViewById(R.id.et_user_login_name)).setText("reader");
		((EditText) login.findViewById(R.id.et_user_login_pwd)).setText(password);
		((CheckBox) login.findViewById(R.id.cb_receive_agreement)).setChecked(true);
		login.findViewById(R.id.tv_user_login).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return login;
	}
}
