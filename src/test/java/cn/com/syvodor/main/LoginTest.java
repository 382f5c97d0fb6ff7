/*
 * Drives the app's sign-in flows under Robolectric against a stub vendor server. The tests cover
 * password sign-in reached from the home screen, wrong or missing input, an unreachable server, a
 * web page's address, and QQ and WeChat sign-in and binding. Each test starts a fresh server
 * holding one account, points the static AppConfig.serverUrl at it, and registers with the default
 * EventBus so that posted event types collect in messages. The third-party flows stand in for the
 * other app with an installed package entry, then an activity result or an SDK message that
 * carries a user the server made. The sibling test classes reuse signIn and install.
 */
package cn.com.syvodor.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.AppConfig;
import cn.com.syvodor.pbb.HomeActivity;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.pbb.wxapi.WXEntryActivity;
import cn.com.syvodor.suizhi.common.SZConstant;
import cn.com.syvodor.suizhi.service.BGOCommandService;
import cn.com.syvodor.web.WebActivity;
import cn.com.valderia.mvp.ui.activity.SimpleWebViewActivity;
import cn.com.valderia.mvp.ui.activity.UserLoginActivity;
import core.app.main.util.PreferenceUtil;
import stubserver.VendorApiServer;
import support.event.bus.message.EventMessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in: a signed-out tap in the Mine tab opens the login screen, where an account of the server signs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * JUnit 4 builds a new instance for each test method, so each test gets its own server, and
	 * accounts and devices do not carry over between tests.
	 */
	private final VendorApiServer server = new VendorApiServer();
	/**
	 * The list must be thread-safe. Under EventBus's default POSTING mode, onMessage runs on
	 * whichever thread posted, while the test thread reads the list inside waitFor conditions.
	 */
	private final List<String> messages = new CopyOnWriteArrayList<>();

	@Before
	public void startServer() throws Exception {
		server.start();
		// The field is static, so it outlives the test; stopServer sets it back to null.
		AppConfig.serverUrl = server.baseUrl();
		// This creates account "reader" with password "secret". Later assertions expect the third
		// and fourth values back as the stored nickname and phone number.
		server.addAccount("reader", "secret", "Reader", "13800000000");
		// The default bus holds on to this instance until stopServer unregisters it.
		EventBus.getDefault().register(this);
	}

	@After
	public void stopServer() {
		// Teardown runs in the reverse order of startServer.
		EventBus.getDefault().unregister(this);
		AppConfig.serverUrl = null;
		server.stop();
	}

	@Subscribe
	public void onMessage(EventMessage message) {
		// Only the type string is kept; the tests check presence, not order.
		messages.add(message.getType());
	}

	@Test
	public void signedOutTapInMineTabLeadsToLoginThatSignsIn() throws Exception {
		// This is the device ID the app reports when it registers the device; the server.devices
		// assertion below expects exactly this value.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "device-1");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.ll_menu_five).performClick();
		// The Mine tab's window is the fourth made: tab 3's is made only when it is selected.
		HomeActivity.homeContainer.getChildAt(3).findViewById(R.id.tv_mine_account_balance).performClick();
		// A signed-out tap on the balance entry starts the login screen, taken here from the home
		// activity's shadow.
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());

		// The login screen is built from the captured intent, so any extras it carries reach it.
		UserLoginActivity login = signIn(Robolectric.buildActivity(UserLoginActivity.class, next).setup().get(), "secret");
		// Device registration ends in starting the command service.
		StartTest.waitFor(() -> messages.contains("loginCompleted") && shadowOf(login).peekNextStartedService() != null);
		// peek leaves the intent queued, just as the wait above did.
		Intent service = shadowOf(login).peekNextStartedService();
		assertEquals(BGOCommandService.class.getName(), service.getComponent().getClassName());
		// Exactly one device, the ANDROID_ID set above, is registered for the account.
		assertEquals(Collections.singleton("device-1"), server.devices("reader"));
		assertEquals("Reader", PreferenceUtil.getString("nickname"));
		assertEquals("13800000000", PreferenceUtil.getString("phoneNumber"));
		// The stored token must equal the one SZConstant holds.
		assertEquals(SZConstant.getToken(), PreferenceUtil.getString("szToken"));
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		signIn(Robolectric.buildActivity(UserLoginActivity.class).setup().get(), "guess");
		// The toast must be the server's wrong-credentials text, word for word.
		StartTest.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A refused sign-in leaves pbbUserID as the empty string.
		assertEquals("", PreferenceUtil.getString("pbbUserID"));
	}

	@Test
	public void passwordLoginWithoutTheServerShowsItFailed() throws Exception {
		// This replaces the base URL set in startServer with one that has no server behind it, so
		// the request fails; stopServer still resets it.
		AppConfig.serverUrl = "http://127.0.0.1:1";
		UserLoginActivity login = signIn(Robolectric.buildActivity(UserLoginActivity.class).setup().get(), "secret");
		// The toast is the app's own failure string, not a message from the server.
		StartTest.waitFor(() -> login.getString(R.string.login_fail).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void emptyPasswordAndMissingConsentAreCaughtByTheScreen() throws Exception {
		UserLoginActivity login = signIn(Robolectric.buildActivity(UserLoginActivity.class).setup().get(), "");
		// The check runs straight after the looper idle in signIn, with no wait, because the
		// screen catches the empty password itself.
		assertEquals(login.getString(R.string.pbb_login_account_not_empty), ShadowToast.getTextOfLatestToast());

		((EditText) login.findViewById(R.id.et_user_login_pwd)).setText("secret");
		((CheckBox) login.findViewById(R.id.cb_receive_agreement)).setChecked(false);
		// With a valid password but the consent box cleared, the tap must be refused with the
		// consent message.
		login.findViewById(R.id.tv_user_login).performClick();
		assertEquals(login.getString(R.string.please_consent), ShadowToast.getTextOfLatestToast());
		// The pause gives any request a moment, then pending main-thread work runs; a sign-in that
		// slipped through would have stored a user ID before the check.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", PreferenceUtil.getString("pbbUserID"));
	}

	@Test
	public void webPageLoadsFromTheServer() {
		// The enum goes in as a Serializable extra under "web_page".
		Intent intent = new Intent().putExtra("web_page", WebActivity.WebPage.Privacy);
		WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		// The content view's first child is expected to be the web view itself.
		WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		// The loaded address is the server base URL plus the page's path.
		assertEquals(server.baseUrl() + "/web/privacy", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void qqSignInStoresTheQqUserAndMakesItsAccount() throws Exception {
		// A package entry with no signature lets the app see QQ as installed and launch it.
		install("com.tencent.mobileqq", null);
		UserLoginActivity login = agreed();
		login.findViewById(R.id.ll_qq_login).performClick();
		// This intent is kept so it can be passed back as the request in receiveResult.
		Intent qq = shadowOf(login).getNextStartedActivity();
		assertEquals("com.tencent.mobileqq", qq.getComponent().getPackageName());

		// The server makes a QQ user and returns the JSON text QQ would answer with, including the
		// openid read below.
		String answer = server.addQqUser("QQ Reader", "女", "http://qq.example/face.png");
		// The answer arrives as QQ's activity result under the key_response extra.
		shadowOf(login).receiveResult(qq, Activity.RESULT_OK, new Intent().putExtra("key_response", answer));
		String openId = new JSONObject(answer).getString("openid");
		// The sign-in ends at the account the server binds to the QQ user (handleThirdPartyResult keeps nothing).
		StartTest.waitFor(() -> hasAccount("qq:" + openId));
		assertEquals(openId, PreferenceUtil.getString("openID"));
		assertEquals("QQ Reader", PreferenceUtil.getString("nickname"));
		// The stored gender keeps QQ's text as given. The web-page binding below hands the page
		// "2" for the same input.
		assertEquals("女", PreferenceUtil.getString("userGender"));
		assertEquals("http://qq.example/face.png", PreferenceUtil.getString("headPortrait"));
	}

	@Test
	public void wechatSignInStoresTheWechatUserAndMakesItsAccount() throws Exception {
		// The SDK sends only to a WeChat signed as the real one.
		install("com.tencent.mm", wechatSignature());
		UserLoginActivity login = agreed();
		login.findViewById(R.id.ll_we_chat_login).performClick();
		Intent request = shadowOf(login).getNextStartedActivity();
		// The auth request asks for the user-info scope.
		assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));

		SendAuth.Resp resp = new SendAuth.Resp();
		// The auth code is how the app reaches the WeChat user that the server made.
		resp.code = server.addWechatUser("WeChat Reader", "1", "http://wx.example/head.png");
		// The state is copied from the request so that the response matches it.
		resp.state = request.getStringExtra("_wxapi_sendauth_req_state");
		// Building WXEntryActivity from the intent the SDK started runs the app's handling of the
		// response.
		Robolectric.buildActivity(WXEntryActivity.class, wechatAnswer(login, resp)).setup();

		// The account name is only known once the app has stored the openID, so both conditions
		// are waited on together.
		StartTest.waitFor(() -> messages.contains("WEIXIN_EVETBUG_TYPE")
				&& hasAccount("wechat:" + PreferenceUtil.getString("openID")));
		assertEquals("WeChat Reader", PreferenceUtil.getString("nickname"));
		// WeChat's sex value "1" is stored unchanged.
		assertEquals("1", PreferenceUtil.getString("userGender"));
		assertEquals("http://wx.example/head.png", PreferenceUtil.getString("headPortrait"));
	}

	/** A web page binds the QQ, then the WeChat user: the page's function gets the user as JSON text. */
	@Test
	public void webPageBindsQqAndWechatUsers() throws Exception {
		install("com.tencent.mobileqq", null);
		install("com.tencent.mm", wechatSignature());
		// The test drives the JavaScript interface registered as androidJsControl rather than the
		// page's own script.
		SimpleWebViewActivity page = Robolectric.buildActivity(SimpleWebViewActivity.class,
				new Intent().putExtra("link", server.baseUrl() + "/web/privacy")).setup().get();
		WebView web = page.findViewById(R.id.swv_simple);
		Object js = shadowOf(web).getJavascriptInterface("androidJsControl");
		// getMethod finds public methods only. setAccessible lets the call go through even when
		// the interface's class is not public.
		Method qq = js.getClass().getMethod("gotoGetQQInfo_Android");
		qq.setAccessible(true);
		qq.invoke(js);
		String answer = server.addQqUser("Rosie O'Neil", "女", "http://qq.example/face.png");
		// This answers the QQ launch that the bridge call started, as in the QQ sign-in test.
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("key_response", answer));
		// The wait lasts until the app calls back into the page with a script.
		StartTest.waitFor(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
		JSONObject user = bound(web, "gotoBindQQInfo_Android");
		assertEquals("Rosie O'Neil", user.getString("nickname"));
		// QQ's "女" reaches the page as "2" under "gender".
		assertEquals("2", user.getString("gender"));

		Method wechat = js.getClass().getMethod("gotoGetWeiXinInfo_Android");
		wechat.setAccessible(true);
		wechat.invoke(js);
		// This is the WeChat request the bridge started; its state is echoed back as in the
		// sign-in test.
		Intent request = shadowOf(page).getNextStartedActivity();
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.code = server.addWechatUser("Rosie O'Neil", "2", "http://wx.example/head.png");
		resp.state = request.getStringExtra("_wxapi_sendauth_req_state");
		Robolectric.buildActivity(WXEntryActivity.class, wechatAnswer(page, resp)).setup();
		// Until the WeChat callback runs, the last script is still the QQ one, so the wait checks
		// which function is called.
		StartTest.waitFor(() -> shadowOf(web).getLastEvaluatedJavascript().startsWith("gotoBindWeiXinInfo_Android("));
		user = bound(web, "gotoBindWeiXinInfo_Android");
		assertEquals("Rosie O'Neil", user.getString("nickname"));
		// WeChat's value reaches the page under "sex", not "gender".
		assertEquals("2", user.getString("sex"));
	}

	/** The JSON text the page's last script handed the function as its one argument. */
	private static JSONObject bound(WebView web, String function) throws Exception {
		// The script has the form function("...") with a quoted JSON text as its argument.
		String script = shadowOf(web).getLastEvaluatedJavascript();
		// The script must begin by calling exactly this function.
		assertEquals(function + "(", script.substring(0, function.length() + 1));
		// nextValue reads the quoted literal and unescapes it, and the resulting text is parsed
		// again. For example, f("{\"nickname\":\"A\"}") yields the object {"nickname":"A"}.
		return new JSONObject((String) new JSONTokener(script.substring(function.length() + 1)).nextValue());
	}

	/** The login screen with the agreement box checked. */
	private static UserLoginActivity agreed() {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		((CheckBox) login.findViewById(R.id.cb_receive_agreement)).setChecked(true);
		return login;
	}

	/** Makes the package an installed app, signed with the signature (hex) when one is given. */
	static void install(String packageName, String signature) {
		PackageInfo app = new PackageInfo();
		app.packageName = packageName;
		// A null signature array marks an unsigned app; otherwise one Signature is built from the
		// hex text.
		app.signatures = signature == null ? null : new Signature[] {new Signature(signature)};
		// Robolectric's package manager then reports the package as installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
	}

	/** The signature the WeChat SDK accepts for the WeChat app (hex). */
	private static String wechatSignature() throws Exception {
		// The test reads the SDK's private static constant so the fake WeChat carries exactly the
		// signature the SDK checks for.
		java.lang.reflect.Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
				.getDeclaredField("WX_APP_SIGNATURE");
		signature.setAccessible(true);
		return (String) signature.get(null);
	}

	/** WeChat's answer, sent through the SDK's own channel to <package>.wxapi.WXEntryActivity: the intent it starts. */
	private static Intent wechatAnswer(Activity from, SendAuth.Resp resp) {
		MMessageActV2.Args args = new MMessageActV2.Args();
		// The message is addressed to this app's own package.
		args.targetPkgName = from.getPackageName();
		args.content = "weixin://sendresp";
		args.bundle = new Bundle();
		// The response fields go into the bundle that the SDK reads back on the receiving side.
		resp.toBundle(args.bundle);
		args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
		// send starts the entry activity through from, so the intent is taken from from's shadow
		// rather than built by hand.
		MMessageActV2.send(from, args);
		return shadowOf(from).getNextStartedActivity();
	}

	/** Whether the server has an account of this name (devices answers only for accounts it has). */
	private boolean hasAccount(String name) {
		try {
			// For an unknown account, devices throws NullPointerException, and the catch turns
			// that into false.
			server.devices(name);
			return true;
		} catch (NullPointerException e) {
			return false;
		}
	}

	/** Types account "reader" and the password, agrees and taps login. */
	static UserLoginActivity signIn(UserLoginActivity login, String password) {
		((EditText) login.findViewById(R.id.et_user_login_name)).setText("reader");
		((EditText) login.findViewById(R.id.et_user_login_pwd)).setText(password);
		((CheckBox) login.findViewById(R.id.cb_receive_agreement)).setChecked(true);
		login.findViewById(R.id.tv_user_login).performClick();
		// This runs the click's main-thread work before returning. Network results can still be
		// pending, which is why callers wait afterwards.
		shadowOf(Looper.getMainLooper()).idle();
		return login;
	}
}
