/*
 * Exercises the reading tab of HomeActivity against three empty .pbb files written to external
 * storage before the home screen is built. Setup waits until all 3 are listed, and each test then
 * works on the shared tab and list fields: category filters, search, deleting checked files, the
 * recently read row and its history, and the drawer entries. Opening a file is checked through the
 * started intent, which is then used to build the reader itself, since Robolectric only records
 * it.
 */
package cn.com.syvodor.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import app.common.AppConfig;
import cn.com.syvodor.pbb.HomeActivity;
import cn.com.syvodor.pbb.R;
import cn.com.valderia.mvp.ui.activity.CoreReadingActivity;
import cn.com.valderia.mvp.ui.activity.PbbFacadeActivity;
import cn.com.valderia.mvp.ui.activity.SearchPbbSzActivity;
import stubserver.VendorApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reading tab (HomeActivity's tab 2): local .pbb files by category, search, delete, the recent file, the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTabTest {

	private final VendorApiServer server = new VendorApiServer();
	/**
	 * Set in setup and shared by the tests: the tab's root view and its file list.
	 */
	private View tab;
	private RecyclerView list;

	@Before
	public void startWithThreeFiles() throws Exception {
		server.start();
		AppConfig.serverUrl = server.baseUrl();
		// Two files in a docs subfolder end in .pdf.pbb and one at the storage root ends in
		// .mp3.pbb, so a full listing has 3 rows, the document category 2 and the audio category
		// 1.
		for (String name : new String[]{"docs/a.pdf.pbb", "docs/b.pdf.pbb", "c.mp3.pbb"}) {
			File file = storageFile(name);
			file.getParentFile().mkdirs();
			// Opening and closing a stream creates each file empty; contents play no part in the
			// listing.
			new FileOutputStream(file).close();
		}
		// Granted before HomeActivity is built, so the tab can read external storage when it first
		// lists files.
		shadowOf(RuntimeEnvironment.getApplication())
				.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Robolectric.buildActivity(HomeActivity.class).setup();
		// Child 2 of the home container is the reading tab, and its RecyclerView is the list every
		// test reads.
		tab = HomeActivity.homeContainer.getChildAt(2);
		list = tab.findViewById(R.id.rv_pbb_entrance);
		// Each test starts only once all 3 files are listed.
		StartTest.waitFor(() -> list.getAdapter().getItemCount() == 3);
	}

	@After
	public void stopServer() {
		AppConfig.serverUrl = null;
		server.stop();
	}

	private static File storageFile(String name) {
		return new File(Environment.getExternalStorageDirectory(), name);
	}

	private View row(int position) {
		return StartTest.row(list, position);
	}

	/** With files listed the drawer stays shut (it opens only for an empty list); a category with no files shows the empty view. */
	@Test
	public void categoriesListTheirOwnFiles() throws Exception {
		assertFalse(((DrawerLayout) tab.findViewById(R.id.drawer_layout_root)).isDrawerOpen(Gravity.START));
		tab.findViewById(R.id.ll_menu_doc).performClick();
		StartTest.waitFor(() -> list.getAdapter().getItemCount() == 2);
		tab.findViewById(R.id.ll_menu_like).performClick();
		StartTest.waitFor(() -> list.getAdapter().getItemCount() == 0
				&& tab.findViewById(R.id.pbb_is_empty_rl).getVisibility() == View.VISIBLE);
		tab.findViewById(R.id.ll_menu_audio).performClick();
		StartTest.waitFor(() -> list.getAdapter().getItemCount() == 1);
		// The row shows the name without its .pbb ending: c.mp3.pbb reads as c.mp3.
		assertEquals("c.mp3", ((TextView) row(0)).getText().toString());
		tab.findViewById(R.id.ll_menu_all).performClick();
		StartTest.waitFor(() -> list.getAdapter().getItemCount() == 3);
	}

	@Test
	public void searchMatchesFileNames() {
		tab.findViewById(R.id.et_pbb_search_entrance).performClick();
		Intent intent = MineTabTest.started();
		assertEquals(SearchPbbSzActivity.class.getName(), intent.getComponent().getClassName());
		// The search opened from the reading tab carries searchType 0; -1 is only the fallback
		// when the extra is absent.
		assertEquals(0, intent.getIntExtra("searchType", -1));
		SearchPbbSzActivity search = Robolectric.buildActivity(SearchPbbSzActivity.class, intent).setup().get();
		RecyclerView results = search.findViewById(R.id.rv_search_pbb_sz);
		EditText box = search.findViewById(R.id.et_pbb_sz_search);
		// With no text typed, the results hold all 3 files.
		assertEquals(3, results.getAdapter().getItemCount());

		// "B.PDF" matches b.pdf.pbb, so matching ignores case and looks inside the name.
		box.setText("B.PDF");
		assertEquals(1, results.getAdapter().getItemCount());
		box.setText("nothing");
		assertEquals(0, results.getAdapter().getItemCount());
		// Clearing the box shows the hint as a toast and brings back all 3 results.
		box.setText("");
		assertEquals(search.getString(R.string.search_pbb_hint), ShadowToast.getTextOfLatestToast());
		assertEquals(3, results.getAdapter().getItemCount());
	}

	/** Deleting every file of a category empties it at once and leaves edit mode; the other files stay. */
	@Test
	public void deleteRemovesTheCheckedFilesFromStorageAndList() throws Exception {
		tab.findViewById(R.id.ll_menu_doc).performClick();
		StartTest.waitFor(() -> list.getAdapter().getItemCount() == 2);
		// Edit mode shows the redact bar; "selected" then checks every row of the current
		// category, here the 2 documents.
		tab.findViewById(R.id.home_pbb_edit).performClick();
		assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_redact_group).getVisibility());
		tab.findViewById(R.id.tv_redact_selected).performClick();
		tab.findViewById(R.id.tv_redact_delete).performClick();
		// button1 is the dialog's positive button; the files are deleted only after this
		// confirmation.
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();

		assertFalse(storageFile("docs/a.pdf.pbb").exists());
		assertFalse(storageFile("docs/b.pdf.pbb").exists());
		assertTrue(storageFile("c.mp3.pbb").exists());
		// Once no row is left, the empty view shows and edit mode ends with no further tap.
		assertEquals(0, list.getAdapter().getItemCount());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.pbb_is_empty_rl).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.ll_redact_group).getVisibility());
		tab.findViewById(R.id.ll_menu_all).performClick();
		// The all category now lists only the remaining c.mp3.pbb.
		StartTest.waitFor(() -> list.getAdapter().getItemCount() == 1);
	}

	/** A file opened for reading becomes the recent one: its row shows and opens it again; its folder is in the history. */
	@Test
	public void openedFileBecomesTheRecentRow() throws Exception {
		View recent = tab.findViewById(R.id.rl_pbb_recently_read);
		assertEquals(View.GONE, recent.getVisibility());
		String path = storageFile("c.mp3.pbb").getAbsolutePath();
		// Row order is not assumed, so the loop taps the row whose text is c.mp3 among the 3.
		for (int i = 0; i < 3; i++) {
			if (((TextView) row(i)).getText().toString().equals("c.mp3")) {
				row(i).performClick();
			}
		}
		Intent open = MineTabTest.started();
		assertEquals(path, open.getStringExtra("pbbFilePath"));
		// Building the reader from the intent records the file as recent, and the tab's recent row
		// then shows it.
		Robolectric.buildActivity(PbbFacadeActivity.class, open).setup();
		StartTest.waitFor(() -> recent.getVisibility() == View.VISIBLE);
		assertEquals("c.mp3", ((TextView) tab.findViewById(R.id.tv_pbb_recently_file_name)).getText().toString());

		recent.performClick();
		Intent again = MineTabTest.started();
		assertEquals(PbbFacadeActivity.class.getName(), again.getComponent().getClassName());
		assertEquals(path, again.getStringExtra("pbbFilePath"));

		// The history dialog holds 1 folder, the one of c.mp3.pbb; picking it lists that folder,
		// which gives 1 row.
		tab.findViewById(R.id.tv_pbb_history).performClick();
		android.app.AlertDialog history = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(1, history.getListView().getCount());
		shadowOf(history).clickOnItem(0);
		StartTest.waitFor(() -> list.getAdapter().getItemCount() == 1);
	}

	/** The drawer's local file: the system chooser (request 400); the picked .pbb is copied and opened. */
	@Test
	public void pickedLocalFileIsCopiedAndOpened() throws Exception {
		// The list's context is the activity hosting the tab; it both starts the chooser and
		// receives its result.
		CoreReadingActivity reading = (CoreReadingActivity) list.getContext();
		tab.findViewById(R.id.local_open_inpbb).performClick();
		// Lets the drawer click's delayed handling run before the started intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(reading).getNextStartedActivityForResult();
		assertEquals(400, chooser.requestCode);
		assertEquals(Intent.ACTION_CHOOSER, MineTabTest.started().getAction());

		// The content URI resolves only through the shadow resolver, which hands back these 3
		// bytes.
		Uri picked = Uri.parse("content://files.example/picked/book.pdf.pbb");
		shadowOf(reading.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
		shadowOf(reading).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
		// The reader intent appears only after the copy is done, so the test waits for it.
		StartTest.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent opened = MineTabTest.started();
		assertEquals(PbbFacadeActivity.class.getName(), opened.getComponent().getClassName());
		File copy = new File(opened.getStringExtra("pbbFilePath"));
		// The copy keeps the picked file's name and its 3 bytes.
		assertEquals("book.pdf.pbb", copy.getName());
		assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(copy.toPath()));
	}

	/** The drawer's chat entries launch an installed app, else tell that it is missing. */
	@Test
	public void chatEntriesLaunchTheInstalledAppOrTellItIsMissing() {
		// A launcher intent for the first chat app's package; installing the package and
		// registering a ResolveInfo for the intent lets the package manager find its launcher.
		Intent qq = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mobileqq");
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = "com.tencent.mobileqq";
		launcher.activityInfo.name = "com.tencent.mobileqq.Launcher";
		LoginTest.install("com.tencent.mobileqq", null);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(qq, launcher);

		tab.findViewById(R.id.qq_open_inpbb).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// With the app present, the tap starts an intent for that package.
		assertEquals("com.tencent.mobileqq", MineTabTest.started().getComponent().getPackageName());
		tab.findViewById(R.id.wx_open_inpbb).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// The second chat app is not installed, so its entry shows a toast and starts nothing.
		assertEquals("微信没有安装", ShadowToast.getTextOfLatestToast());
		assertEquals(null, MineTabTest.started());
	}
}
