/*
 * Robolectric tests of the home screen's encrypt tab, each run against a local VendorApiServer
 * that AppConfig.serverUrl points the app at. Most tests build HomeActivity, select the tab, tap
 * one of its views, then check the intent popped from the application's queue of started
 * activities. Network answers come back on other threads, so tests that depend on them poll with
 * StartTest.waitFor or idle the main looper in a loop.
 */
package cn.com.syvodor.main;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.AppConfig;
import cn.com.syvodor.media.MediaActivity;
import cn.com.syvodor.pbb.HomeActivity;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.plain.record.MusicRecordActivity;
import cn.com.syvodor.web.WebActivity;
import cn.com.valderia.mvp.ui.activity.ConditionUseActivity;
import cn.com.valderia.mvp.ui.activity.EncryptedPageActivity;
import cn.com.valderia.mvp.ui.activity.PerCameraActivity;
import cn.com.valderia.mvp.ui.activity.UserLoginActivity;
import core.app.main.util.PreferenceUtil;
import io.reactivex.plugins.RxJavaPlugins;
import stubserver.VendorApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The encrypt tab: a chosen file, a recording, the count and balance, the camera permission, the click limit. */
@RunWith(RobolectricTestRunner.class)
public class EncryptTabTest {

	/**
	 * A new server for every test, since JUnit builds a fresh instance of the class per test
	 * method, so handlers added with handle() stay within one test.
	 */
	private final VendorApiServer server = new VendorApiServer();
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		server.start();
		AppConfig.serverUrl = server.baseUrl();
	}

	@After
	public void stopServer() {
		// Drops the error handler that failedBalanceLeavesNoLoadingView installs, so later tests'
		// Rx errors are not collected into its list.
		RxJavaPlugins.reset();
		AppConfig.serverUrl = null;
		server.stop();
	}

	@Test
	public void chosenPlainFileGoesToItsConditions() throws Exception {
		File photo = file("DCIM/beach.jpeg");
		PreferenceUtil.putString("userMoney", "5.00");
		encryptTab().findViewById(R.id.btn_encrypted_choose_media).performClick();
		MediaActivity media = Robolectric.buildActivity(MediaActivity.class, started(MediaActivity.class)).setup().get();
		ListView files = media.findViewById(R.id.lv_media_files);
		// A ListView creates its rows only during layout, so without this measure and layout
		// getChildAt(0) below would return null.
		files.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		files.layout(0, 0, 1080, 1920);
		assertEquals(1, files.getCount());
		// The row shows the file name without its extension.
		assertEquals("beach", MineTabTest.text(files.getChildAt(0), R.id.item_search_name));

		files.performItemClick(files.getChildAt(0), 0, 0);
		assertEquals(photo.getAbsolutePath(), started(ConditionUseActivity.class).getStringExtra("startEncryptedFilePath"));
	}

	@Test
	public void recordingGoesToItsConditions() {
		shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
		encryptTab().findViewById(R.id.btn_encrypted_music_record).performClick();
		MusicRecordActivity record = Robolectric.buildActivity(MusicRecordActivity.class, started(MusicRecordActivity.class)).setup().get();
		// The same button starts and stops: this first click begins recording from the microphone,
		// the second one below releases the recorder.
		record.findViewById(R.id.btn_music_record).performClick();
		ShadowMediaRecorder recorder = shadowOf((MediaRecorder) ReflectionHelpers.getField(record, "recorder"));
		assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());

		record.findViewById(R.id.btn_music_record).performClick();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
		// Stopping hands the recorder's output path to the conditions screen, and the record
		// screen finishes itself.
		assertEquals(recorder.getOutputPath(), started(ConditionUseActivity.class).getStringExtra("startEncryptedFilePath"));
		assertTrue(record.isFinishing());
	}

	@Test
	public void signedInTabShowsTheCountAndBalance() throws Exception {
		// setMoney takes the balance, then the red envelope figure, as AppStart's mine property
		// lists them; only 12.50 is checked on the tab.
		server.addAccount("reader", "secret", "Reader", "13800000000");
		server.setMoney("reader", "12.50", "3.00");
		file("notes.pdf.pbb");
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		LoginTest.signIn(Robolectric.buildActivity(UserLoginActivity.class).setup().get(), "secret");
		StartTest.waitFor(() -> !PreferenceUtil.getString("pbbUserID").isEmpty());

		View tab = encryptTab();
		// Both figures arrive from the network on their own, so the test polls until the balance
		// text and the count match at once.
		StartTest.waitFor(() -> MineTabTest.text(tab, R.id.tv_encrypted_money).equals("账户余额：12.50")
				&& MineTabTest.text(tab, R.id.tv_encrypted_count).equals("1"));
		tab.findViewById(R.id.tv_encrypted_money).performClick();
		assertEquals(WebActivity.WebPage.AccountBalance, started(WebActivity.class).getSerializableExtra("web_page"));
	}

	/** A signed-in user's balance that cannot be fetched (no answer, or no network) leaves no error and no loading view. */
	@Test
	public void failedBalanceLeavesNoLoadingView() throws Exception {
		// Rx errors that reach no subscriber go to this handler; an empty list once loading ends
		// means the failure was handled inside the chain.
		List<Throwable> errors = new CopyOnWriteArrayList<>();
		RxJavaPlugins.setErrorHandler(errors::add);
		PreferenceUtil.putString("pbbUserID", "100001");
		View tab = encryptTab();
		StartTest.waitFor(() -> tab.findViewById(R.id.pb_encrypted_loading).getVisibility() == View.GONE);
		assertEquals("[]", errors.toString());
		// Nothing listens on port 1 of the local host here, so the second tab's requests fail to
		// connect.
		AppConfig.serverUrl = "http://127.0.0.1:1";
		// A new HomeActivity, so the tab is built after the address changed; homeContainer is
		// static, so it now holds this activity's views.
		Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.ll_menu_two).performClick();
		View offline = HomeActivity.homeContainer.getChildAt(1);
		StartTest.waitFor(() -> offline.findViewById(R.id.pb_encrypted_loading).getVisibility() == View.GONE);
	}

	/** A tab closed while its files load asks nothing more when they come. */
	@Test
	public void closedTabAsksNoTimesAfterItsFiles() throws Exception {
		CountDownLatch closed = new CountDownLatch(1);
		AtomicInteger timesAsked = new AtomicInteger();
		// Holds the file list answer until the page is destroyed, so the list arrives only after
		// the page is gone; the wait runs on the server's side, not the test thread.
		server.handle("/api/file/list", exchange -> {
			try {
				closed.await();
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			VendorApiServer.reply(exchange, 200, "{\"status\":\"1\",\"result\":[]}");
		});
		server.handle("/api/file/times", exchange -> {
			timesAsked.incrementAndGet();
			VendorApiServer.reply(exchange, 200, "{\"status\":\"1\",\"result\":[]}");
		});
		Robolectric.buildActivity(EncryptedPageActivity.class).setup().destroy();
		closed.countDown();
		// About one second (40 times 25 ms) of sleeps and main looper runs, so the late list
		// answer and anything it would trigger are delivered before the count is checked.
		for (int i = 0; i < 40; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(0, timesAsked.get());
	}

	@Test
	public void withoutTheCameraPermissionItsScreenComesFirst() {
		// The camera permission is not granted yet, so the photo tap leads to the permission
		// screen instead of a capture.
		View tab = encryptTab();
		tab.findViewById(R.id.btn_encrypted_take_photo).performClick();
		started(PerCameraActivity.class);

		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		tab.findViewById(R.id.btn_encrypted_record_video).performClick();
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(app).getNextStartedActivity().getAction());
	}

	@Test
	public void usedUpLimitAsksBeforeTheFileList() {
		// Unlike the chosen-file test, no balance is stored here, and the choose tap brings a
		// dialog instead of the media list.
		View tab = encryptTab();
		tab.findViewById(R.id.btn_encrypted_choose_media).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dcl_btn_goto_check).performClick();
		assertEquals(WebActivity.WebPage.MyNoticeRecord, started(WebActivity.class).getSerializableExtra("web_page"));

		tab.findViewById(R.id.btn_encrypted_choose_media).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dcl_btn_ok).performClick();
		assertFalse(dialog.isShowing());
		started(MediaActivity.class);
	}

	/** The home screen's encrypt tab, selected: its window. */
	private static View encryptTab() {
		// Each call builds a new HomeActivity; index 1 of the static homeContainer holds the
		// encrypt tab once ll_menu_two has been clicked.
		Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.ll_menu_two).performClick();
		return HomeActivity.homeContainer.getChildAt(1);
	}

	private static File file(String path) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		file.getParentFile().mkdirs();
		new FileOutputStream(file).close();
		return file;
	}

	/** The next started screen, checked to be of the class. */
	private Intent started(Class<?> screen) {
		// Takes the next intent off the application's queue of started activities, so each call
		// consumes one, in the order the screens were started.
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}
}
