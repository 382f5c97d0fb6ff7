/*
 * Exercises the home screen's Mine tab under Robolectric against the stub vendor server. The tests
 * cover a signed-in user's figures and menu and the screen each entry starts, clearing the local
 * cache, the advertisement page and its share, opening signed out and offline, leaving the event
 * bus when destroyed, and signing out. mineTab selects the tab and returns its window, and
 * signedInMineTab first signs in through LoginTest.signIn. started takes the next started activity
 * off the application's shadow, so successive calls return successive intents; MyFilesTest reuses
 * started and text.
 */
package cn.com.syvodor.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.AppConfig;
import app.common.FileUtils;
import cn.com.syvodor.pbb.HomeActivity;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.suizhi.SZVoteActivity;
import cn.com.syvodor.suizhi.help.DRMDBHelper;
import cn.com.syvodor.suizhi.util.SZPathUtil;
import cn.com.syvodor.user.UserCenterActivity;
import cn.com.syvodor.web.WebActivity;
import cn.com.valderia.mvp.ui.activity.EncFilesListActivity;
import cn.com.valderia.mvp.ui.activity.SimpleWebViewActivity;
import cn.com.valderia.mvp.ui.activity.UserLoginActivity;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;
import com.sz.mobilesdk.manager.FileDBManager;
import core.app.main.util.PreferenceUtil;
import stubserver.VendorApiServer;
import support.event.bus.message.EventMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: a signed-in user's figures and menu, its entries' screens, clearing the cache, signing out. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

	private final VendorApiServer server = new VendorApiServer();
	/**
	 * Posted event types collect here; the list is thread-safe because EventBus delivers on the
	 * posting thread.
	 */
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
	public void signedInUserSeesFiguresAndEntriesOpenScreens() throws Exception {
		// These two amounts reappear in the money text the wait below expects.
		server.setMoney("reader", "12.50", "3.00");
		server.addMadeFile("reader", "notes.pdf.pbb");
		// With one made file and one menu entry from the server, the count reads 1 and the menu
		// gets one child.
		server.addMenuEntry("投票", "toupiao");
		View mine = signedInMineTab();
		ViewGroup menu = mine.findViewById(R.id.ll_mine_menu);
		StartTest.waitFor(() -> text(mine, R.id.tv_mine_money).equals("账户余额：12.50  红包：3.00")
				&& text(mine, R.id.tv_mine_make_file_num).equals("已制作文件：1") && menu.getChildCount() == 1);
		assertEquals("Reader", text(mine, R.id.tv_mine_nickname));

		// Entries pair with screens by index. The 0 stands for the server's menu entry, which is
		// clicked as the menu's first child.
		int[] entries = {R.id.tv_mine_user_center, R.id.tv_mine_account_balance, R.id.tv_mine_pay_record,
				R.id.tv_mine_notice_record, R.id.tv_mine_enc_files, R.id.tv_mine_active_table, R.id.tv_mine_deploy_code,
				R.id.tv_mine_suizhi, R.id.tv_mine_vote, R.id.tv_mine_advertisement, 0};
		Class<?>[] screens = {UserCenterActivity.class, WebActivity.class, WebActivity.class, WebActivity.class,
				EncFilesListActivity.class, SimpleWebViewActivity.class, SimpleWebViewActivity.class,
				SimpleWebViewActivity.class, SZVoteActivity.class, SimpleWebViewActivity.class, SZVoteActivity.class};
		for (int i = 0; i < entries.length; i++) {
			(entries[i] == 0 ? menu.getChildAt(0) : mine.findViewById(entries[i])).performClick();
			Intent next = started();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// setup runs each screen through create, start and resume; an exception there fails
			// the test.
			Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup();
		}
	}

	@Test
	public void clearCacheDeletesFoldersAndEmptiesTables() throws Exception {
		View mine = mineTab();
		// szUserID selects the per-user folder under base.
		PreferenceUtil.putString("szUserID", "100001");
		// The base path is the storage root, then the default offset, then the user ID "100001".
		String base = SZPathUtil.getSDCardRootPath() + SZPathUtil.getDefaultOffset() + "100001";
		File files = new File(base + "/file"), downloads = new File(base + "/download");
		files.mkdirs();
		downloads.mkdirs();
		// Files of 3000 and 5000 bytes give the folders a size for the dialog to report.
		Files.write(new File(files, "a.pdf").toPath(), new byte[3000]);
		Files.write(new File(downloads, "b.mp3").toPath(), new byte[5000]);
		Context app = RuntimeEnvironment.getApplication();
		// One blank row goes into the drm table.
		new DRMDBHelper(app).getWritableDatabase().insert("drm", "_id", new ContentValues());
		ContentValues product = new ContentValues();
		product.put("myproduct_id", "p1");
		FileDBManager.getDB().insert("album", null, product);
		FileDBManager.getDB().insert("downdatapat", null, product);
		// The progress preference is keyed by the same product ID, "p1".
		app.getSharedPreferences("sz_progress", Context.MODE_PRIVATE).edit().putInt("p1", 30).commit();
		// The size is computed before clearing with the same FileUtils calls, so the expected text
		// matches whatever formatting they produce.
		String size = FileUtils.formatSize(FileUtils.getFolderSize(files) + FileUtils.getFolderSize(downloads));

		mine.findViewById(R.id.tv_mine_clear_cache).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog message is the question resource, a newline, then a fixed sentence with the
		// size inside it.
		assertEquals(app.getString(R.string.ask_clear_local_content) + "\n将清空" + size + "文件，清空后可重新下载",
				text(dialog.getWindow().getDecorView(), android.R.id.message));
		// button1 is the dialog's positive button.
		dialog.findViewById(android.R.id.button1).performClick();
		// All five conditions must hold: both folders gone, the three tables empty, and the
		// progress preferences empty.
		StartTest.waitFor(() -> !files.exists() && !downloads.exists()
				&& DatabaseUtils.queryNumEntries(new DRMDBHelper(app).getReadableDatabase(), "drm") == 0
				&& DatabaseUtils.queryNumEntries(FileDBManager.getDB(), "album") == 0
				&& DatabaseUtils.queryNumEntries(FileDBManager.getDB(), "downdatapat") == 0
				&& app.getSharedPreferences("sz_progress", Context.MODE_PRIVATE).getAll().isEmpty());
	}

	@Test
	public void advertisementOpensInTheWebPageScreen() {
		mineTab().findViewById(R.id.tv_mine_advertisement).performClick();
		SimpleWebViewActivity page = Robolectric.buildActivity(SimpleWebViewActivity.class, started()).setup().get();
		WebView web = page.findViewById(R.id.swv_simple);
		// The page loads from the server base URL plus the advertisement path.
		assertEquals(server.baseUrl() + "/Application/Advertisement1.aspx", shadowOf(web).getLastLoadedUrl());

		assertTrue(page.findViewById(R.id.iv_simple_share).isShown());
		page.toShare();
		// The started intent wraps the share intent in EXTRA_INTENT, as a chooser does.
		Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text ends with the page's public address, not the local server's.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("www.vendor.example/Application/Advertisement1.aspx"));
	}

	/** Signed out (no balance to read), then without the server: the tab hides its loading and nothing crashes. */
	@Test
	public void mineTabOpensSignedOutAndWithoutTheServer() throws Exception {
		View signedOut = mineTab();
		// Signed out, the tab still gets a token that isClientToken accepts, and it hides its
		// loading bar.
		StartTest.waitFor(() -> server.isClientToken(PreferenceUtil.getString("userToken"))
				&& signedOut.findViewById(R.id.pb_mine_loading).getVisibility() == View.GONE);
		// This points the base URL where no server answers, for the offline pass.
		AppConfig.serverUrl = "http://127.0.0.1:1";
		View offline = mineTab();
		StartTest.waitFor(() -> offline.findViewById(R.id.pb_mine_loading).getVisibility() == View.GONE);
		// A null from crashes() is read as no crash recorded.
		assertNull(StartTest.crashes());
	}

	@Test
	public void closedMineTabLeavesTheEventBus() throws Exception {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		home.get().findViewById(R.id.ll_menu_five).performClick();
		// The private presenter field is declared on BaseMvpActivity, so it is read from there.
		Field presenter = BaseMvpActivity.class.getDeclaredField("presenter");
		presenter.setAccessible(true);
		// After the tap, the current child activity is the Mine tab's.
		Object mine = presenter.get(home.get().getLocalActivityManager().getCurrentActivity());
		home.destroy();
		// The check uses de.greenrobot's EventBus, a different bus from the org.greenrobot one
		// registered in setup.
		assertFalse(de.greenrobot.event.EventBus.getDefault().isRegistered(mine));
	}

	@Test
	public void signingOutSendsLoginGatedTapsToLogin() throws Exception {
		View mine = signedInMineTab();
		// A count of 0 shows that the tab has loaded for the signed-in user before sign-out.
		StartTest.waitFor(() -> text(mine, R.id.tv_mine_make_file_num).equals("已制作文件：0"));
		mine.findViewById(R.id.tv_mine_sign_out).performClick();
		// This is checked without a wait, straight after the click.
		assertTrue(messages.contains("signOut"));
		assertEquals("未登录", text(mine, R.id.tv_mine_nickname));
		mine.findViewById(R.id.tv_mine_enc_files).performClick();
		// After sign-out, a login-gated entry opens the login screen instead of the files list.
		assertEquals(UserLoginActivity.class.getName(), started().getComponent().getClassName());
	}

	/** Signs "reader" in on the login screen, then the Mine tab. */
	private View signedInMineTab() throws Exception {
		LoginTest.signIn(Robolectric.buildActivity(UserLoginActivity.class).setup().get(), "secret");
		// loginCompleted marks the end of the sign-in before the tab is built.
		StartTest.waitFor(() -> messages.contains("loginCompleted"));
		return mineTab();
	}

	/** The home screen's Mine tab, selected: its window (the fourth made: tab 3's is made only when selected). */
	private static View mineTab() {
		Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.ll_menu_five).performClick();
		// homeContainer is static, so it is read right after building, from the HomeActivity just
		// set up.
		return HomeActivity.homeContainer.getChildAt(3);
	}

	static Intent started() {
		// This reads starts from the whole application, including the tab's child activities.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String text(View root, int id) {
		// This throws ClassCastException if the view is not a TextView.
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
