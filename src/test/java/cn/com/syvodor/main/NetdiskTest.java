/*
 * Drives the netdisk screens in Robolectric against a local stub: each test seeds NetdiskServer
 * with folders and files, signs in, opens WebDiskFilesActivity, then checks its rows, downloads
 * and the intents that taps start. The first test signs in the full way, from the reading tab's
 * drawer through the web page. The others take the short way through signIn(), which posts the
 * authorize form itself and stores the code under "bdCode". authorize() is the step both ways
 * share. Downloads land in PathConfig.DOWNLOAD_DIR, and a tap on a downloaded row opens the reader
 * for .pbb files or the protection screen for other types.
 */
package cn.com.syvodor.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import app.common.AppConfig;
import base.app.core.config.PathConfig;
import cn.com.syvodor.pbb.HomeActivity;
import cn.com.syvodor.pbb.R;
import cn.com.valderia.mvp.ui.activity.ConditionUseActivity;
import cn.com.valderia.mvp.ui.activity.PbbFacadeActivity;
import cn.com.valderia.mvp.ui.activity.SimpleWebViewActivity;
import cn.com.valderia.mvp.ui.activity.WebDiskDownloadActivity;
import cn.com.valderia.mvp.ui.activity.WebDiskFilesActivity;
import core.app.main.util.PreferenceUtil;
import stubserver.NetdiskServer;
import stubserver.VendorApiServer;

import static cn.com.syvodor.main.MineTabTest.text;
import static cn.com.syvodor.main.StartTest.row;
import static cn.com.syvodor.main.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Baidu netdisk: sign-in from the reading tab's drawer, folders, pbb-only lists, downloads, the downloaded list. */
@RunWith(RobolectricTestRunner.class)
public class NetdiskTest {

	/**
	 * One stub server per test; NetdiskServer is built on it in setup, so the netdisk listing and
	 * the sign-in page answer at the same base URL.
	 */
	private final VendorApiServer server = new VendorApiServer();
	private NetdiskServer netdisk;

	@Before
	public void startServer() throws Exception {
		// The server must be listening before its base URL is handed to the app through
		// AppConfig.serverUrl.
		server.start();
		AppConfig.serverUrl = server.baseUrl();
		netdisk = new NetdiskServer(server);
		// Storage permissions are granted up front so downloads can be written and read without a
		// permission prompt.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	@After
	public void stopServer() {
		// Resetting the static URL keeps a later test from reaching this test's stopped server.
		AppConfig.serverUrl = null;
		server.stop();
	}

	@Test
	public void signInFromTheDrawerListsTheRootDownloadsAFileAndListsItAsDownloaded() throws Exception {
		// The root holds one folder and two files, so the list should have 3 rows: the folder at
		// row 0, book.pbb at row 1 and notes.txt at row 2.
		netdisk.addFolder("/docs");
		netdisk.addFile("/book.pbb", "pbb bytes".getBytes());
		netdisk.addFile("/notes.txt", "notes".getBytes());

		Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity.homeContainer.getChildAt(2).findViewById(R.id.baidu_netdisk_pbb).performClick();
		// Runs main-looper tasks posted up to 300 ms ahead, so the click's delayed reaction has
		// shown the sign-in dialog before its positive button is pressed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The dialog's answer started the sign-in web page; Robolectric only records the intent,
		// so the test builds that activity from it.
		Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SimpleWebViewActivity.class.getName(), web.getComponent().getClassName());
		SimpleWebViewActivity page = Robolectric.buildActivity(SimpleWebViewActivity.class, web).setup().get();
		WebView webView = page.findViewById(R.id.swv_simple);
		// The web view has loaded the authorize URL; posting that page's form returns the redirect
		// target that carries the code.
		String landing = authorize(shadowOf(webView).getLastLoadedUrl());
		// Handing the redirect URL to the page's WebViewClient, as a real navigation would, makes
		// the page take the code, finish, and start the file list.
		shadowOf(webView).getWebViewClient().onPageStarted(webView, landing, null);
		assertTrue(page.isFinishing());

		Intent netdiskPage = shadowOf(page).getNextStartedActivity();
		assertEquals(WebDiskFilesActivity.class.getName(), netdiskPage.getComponent().getClassName());
		WebDiskFilesActivity files = Robolectric.buildActivity(WebDiskFilesActivity.class, netdiskPage).setup().get();
		RecyclerView list = files.findViewById(R.id.rv_web_disk_files);
		// The row checks only run once the list holds all 3 entries.
		waitFor(() -> list.getAdapter().getItemCount() == 3);
		assertEquals("docs", text(row(list, 0), R.id.tv_folder_title));
		assertEquals("notes.txt", text(row(list, 2), R.id.tv_file_title));
		// Tapping a file that is not yet downloaded downloads it; the row's size text changes to
		// the "continue reading" string once the file is saved.
		row(list, 1).performClick();
		waitFor(() -> files.getString(R.string.downloaded_click_to_continue_reading).equals(text(row(list, 1), R.id.tv_file_size)));
		File book = new File(PathConfig.DOWNLOAD_DIR, "book.pbb");
		assertEquals("pbb bytes", new String(Files.readAllBytes(book.toPath())));

		// A second tap on the same row, now downloaded, opens it in PbbFacadeActivity with the
		// saved path.
		row(list, 1).performClick();
		Intent open = shadowOf(files).getNextStartedActivity();
		assertEquals(PbbFacadeActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(book.getPath(), open.getStringExtra("pbbFilePath"));

		// The download button opens the downloaded list; the check reads its last row, so entries
		// listed before book.pbb do not matter.
		files.findViewById(R.id.iv_web_disk_download).performClick();
		WebDiskDownloadActivity downloads = Robolectric.buildActivity(WebDiskDownloadActivity.class,
				shadowOf(files).getNextStartedActivity()).setup().get();
		RecyclerView downloaded = downloads.findViewById(R.id.rv_web_disk_download);
		int last = downloaded.getAdapter().getItemCount() - 1;
		assertEquals("book.pbb", text(row(downloaded, last), R.id.tv_file_title));
		assertEquals(downloads.getString(R.string.downloaded_click_to_continue_reading), text(row(downloaded, last), R.id.tv_file_size));
	}

	@Test
	public void pbbOnlyListsTheOtherCategoryAndHidesFilesThatAreNotPbb() throws Exception {
		// The .pbb sits inside /shelf while the .zip and .pdf are at the root; with onlyDisplayPbb
		// the list has 2 rows, the first with its file group hidden and the second novel.pbb, so
		// neither other file shows.
		netdisk.addFile("/shelf/novel.pbb", "novel".getBytes());
		netdisk.addFile("/archive.zip", "zip".getBytes());
		netdisk.addFile("/report.pdf", "pdf".getBytes());
		signIn();

		WebDiskFilesActivity files = Robolectric.buildActivity(WebDiskFilesActivity.class,
				new Intent().putExtra("onlyDisplayPbb", true)).setup().get();
		RecyclerView list = files.findViewById(R.id.rv_web_disk_files);
		waitFor(() -> list.getAdapter().getItemCount() == 2);
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.rl_wd_file_group).getVisibility());
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.rl_wd_file_group).getVisibility());
		assertEquals("novel.pbb", text(row(list, 1), R.id.tv_file_title));
	}

	@Test
	public void aRefusedDownloadLinkMarksTheRowFailedAndTheNextTapRetries() throws Exception {
		// manual.pdf is not a .pbb, so once downloaded it leads to protection rather than reading.
		netdisk.addFile("/manual.pdf", "manual".getBytes());
		signIn();
		WebDiskFilesActivity files = Robolectric.buildActivity(WebDiskFilesActivity.class).setup().get();
		RecyclerView list = files.findViewById(R.id.rv_web_disk_files);
		waitFor(() -> list.getAdapter().getItemCount() == 1);

		// The real token is kept so it can be put back after the refused attempt.
		String token = PreferenceUtil.getString("bd_accessToken");
		// With an unknown token the download link is refused, and the row shows the
		// download_exception text.
		PreferenceUtil.putString("bd_accessToken", "expired");
		row(list, 0).performClick();
		waitFor(() -> files.getString(R.string.download_exception).equals(text(row(list, 0), R.id.tv_file_size)));

		// Restoring the token and tapping again retries the same row; a downloaded file that is
		// not .pbb shows the "continue to encryption" text.
		PreferenceUtil.putString("bd_accessToken", token);
		row(list, 0).performClick();
		waitFor(() -> files.getString(R.string.downloaded_click_to_continue_encryption).equals(text(row(list, 0), R.id.tv_file_size)));
		row(list, 0).performClick();
		// Tapping the downloaded .pdf starts ConditionUseActivity with the saved path under
		// "startEncryptedFilePath".
		Intent protect = shadowOf(files).getNextStartedActivity();
		assertEquals(ConditionUseActivity.class.getName(), protect.getComponent().getClassName());
		assertEquals(new File(PathConfig.DOWNLOAD_DIR, "manual.pdf").getPath(), protect.getStringExtra("startEncryptedFilePath"));
	}

	@Test
	public void inTheGridAFailedDownloadsRefusedRetryShowsFailedAgain() throws Exception {
		netdisk.addFile("/atlas.pdf", "atlas".getBytes());
		// A folder of the file's name in the download folder: the download cannot be put in place.
		new File(PathConfig.DOWNLOAD_DIR, "atlas.pdf").mkdirs();
		signIn();
		WebDiskFilesActivity files = Robolectric.buildActivity(WebDiskFilesActivity.class).setup().get();
		RecyclerView list = files.findViewById(R.id.rv_web_disk_files);
		waitFor(() -> list.getAdapter().getItemCount() == 1);
		// Switches the list to the grid style before any tap, so the failure path below runs on
		// grid rows.
		files.findViewById(R.id.iv_web_disk_switch_style).performClick();

		// This first tap gets a link but cannot put the file in place, so the row reads
		// download_exception.
		row(list, 0).performClick();
		waitFor(() -> files.getString(R.string.download_exception).equals(text(row(list, 0), R.id.tv_file_size)));
		// The retry then uses an unknown token, so the link itself is refused, and the row must
		// still read download_exception.
		PreferenceUtil.putString("bd_accessToken", "expired");
		row(list, 0).performClick();
		waitFor(() -> files.getString(R.string.download_exception).equals(text(row(list, 0), R.id.tv_file_size)));
	}

	@Test
	public void aFolderOpensInItsOwnPageSwitchesToGridAndQuitClosesThePages() throws Exception {
		// A nested file makes /comics the single root entry, so the root list waits for 1 row.
		netdisk.addFile("/comics/issue1.pbb", "issue".getBytes());
		signIn();
		WebDiskFilesActivity root = Robolectric.buildActivity(WebDiskFilesActivity.class).setup().get();
		RecyclerView list = root.findViewById(R.id.rv_web_disk_files);
		waitFor(() -> list.getAdapter().getItemCount() == 1);

		// The tap goes to the row's folder group; it starts a new WebDiskFilesActivity for
		// "/comics" rather than listing in place.
		row(list, 0).findViewById(R.id.rl_wd_folder_group).performClick();
		Intent next = shadowOf(root).getNextStartedActivity();
		assertEquals("/comics", next.getStringExtra("upperDirectoryPath"));
		WebDiskFilesActivity folder = Robolectric.buildActivity(WebDiskFilesActivity.class, next).setup().get();
		RecyclerView inside = folder.findViewById(R.id.rv_web_disk_files);
		waitFor(() -> inside.getAdapter().getItemCount() == 1);
		assertEquals("issue1.pbb", text(row(inside, 0), R.id.tv_file_title));

		// Switching style installs a GridLayoutManager and keeps the same item at row 0.
		folder.findViewById(R.id.iv_web_disk_switch_style).performClick();
		assertTrue(inside.getLayoutManager() instanceof GridLayoutManager);
		assertEquals("issue1.pbb", text(row(inside, 0), R.id.tv_file_title));

		// Quitting signs out of the netdisk and closes its pages, back to the home page.
		folder.findViewById(R.id.tv_web_disk_quit).performClick();
		// Both the folder page and the root page finish, and both stored sign-in values read back
		// empty.
		assertTrue(folder.isFinishing() && root.isFinishing());
		assertEquals("", PreferenceUtil.getString("bdCode"));
		assertEquals("", PreferenceUtil.getString("bd_accessToken"));
	}

	/** Posts the authorize page's form, as its button does; returns where the answer redirects (with the code). */
	private static String authorize(String page) throws IOException {
		// Redirects are not followed, so the 302 and its Location header reach the test instead of
		// the landing page being loaded.
		HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
		connection.setInstanceFollowRedirects(false);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		// The same form body the page's button sends; the stub answers it with a redirect whose
		// query carries the code.
		connection.getOutputStream().write("authorize=1".getBytes());
		assertEquals(302, connection.getResponseCode());
		return connection.getHeaderField("Location");
	}

	/** The state the web sign-in leaves: the code Baidu returned, stored as "bdCode". */
	private void signIn() throws IOException {
		// Skips the drawer and web page: sends the authorize request straight to the stub and
		// stores the "code" parameter taken from the redirect.
		String landing = authorize(server.baseUrl()
				+ "/oauth/2.0/authorize?response_type=code&client_id=YOUR_BAIDU_APP_KEY&redirect_uri=oob&state=pycpengbaobao");
		PreferenceUtil.putString("bdCode", Uri.parse(landing).getQueryParameter("code"));
	}
}
