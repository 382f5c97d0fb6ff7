/*
 * Sends entries through LogerEngine's static warn, info and error calls and reads what the stub
 * server received. The test checks the fields of each posted entry, then calls destory() and
 * checks that a later entry never arrives.
 */
package cn.com.syvodor.main;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.common.AppConfig;
import cn.com.syvodor.loger.LogerEngine;
import cn.com.syvodor.loger.intern.ExtraParams;
import cn.com.syvodor.loger.intern.LoginType;
import stubserver.VendorApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The remote log: entries reach the vendor's log path until destory() stops the poster. */
@RunWith(RobolectricTestRunner.class)
public class RemoteLogTest {

	private final VendorApiServer server = new VendorApiServer();

	@Before
	public void startServer() throws Exception {
		server.start();
		AppConfig.serverUrl = server.baseUrl();
	}

	@After
	public void stopServer() {
		AppConfig.serverUrl = null;
		server.stop();
	}

	/** One method: destory() stops the poster for the rest of the process. */
	@Test
	public void entriesReachTheServerUntilDestory() throws Exception {
		ExtraParams extra = new ExtraParams();
		extra.account_name = "reader";
		// The login type is sent as the enum's text; the assertion below expects ACCOUNT's text on
		// the server.
		extra.login_type = LoginType.ACCOUNT.toString();
		LogerEngine.warn(RuntimeEnvironment.getApplication(), "open failed", extra);
		LogerEngine.info(RuntimeEnvironment.getApplication(), "plain", false, null);
		// Entries arrive in call order, so index 0 is the warning and index 1 the info entry.
		StartTest.waitFor(() -> server.logs().size() == 2);

		Map<String, String> entry = server.logs().get(0);
		assertEquals("W", entry.get("level"));
		assertEquals("open failed", entry.get("content"));
		assertEquals("Reader for Android", entry.get("app_name"));
		assertEquals("1.0.0", entry.get("app_version"));
		assertEquals("reader", entry.get("account_name"));
		assertEquals("账号登录", entry.get("login_type"));
		Map<String, String> plain = server.logs().get(1);
		assertEquals("I", plain.get("level"));
		// The info entry, sent with false and no extras, carries neither app version nor account
		// name.
		assertFalse(plain.containsKey("app_version") || plain.containsKey("account_name"));

		LogerEngine.destory();
		LogerEngine.error(RuntimeEnvironment.getApplication(), "after", null);
		// A fixed wait, because the check is that nothing arrives: after 500 ms the count must
		// still be 2.
		Thread.sleep(500);
		assertEquals(2, server.logs().size());
	}
}
