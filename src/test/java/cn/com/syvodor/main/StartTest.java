/*
 * Robolectric tests of the app's start, run against a local stub API server: the splash consent
 * dialog's agree and disagree buttons, the delayed move to HomeActivity once consent is saved, the
 * home screen's five tab menus, the storage-permission answer reaching the reading tab's list, and
 * crash recording. Each test starts a fresh server and puts its base URL in AppConfig.serverUrl
 * before the test, then clears it afterwards. Background work is awaited with waitFor, which keeps
 * idling the main looper. Crash records are read from a "crash" folder beside the external files
 * dir.
 */
package cn.com.syvodor.main;

import android.app.Dialog;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.common.AppConfig;
import cn.com.syvodor.base.ExtraBaseApplication;
import cn.com.syvodor.pbb.HomeActivity;
import cn.com.syvodor.pbb.R;
import core.app.main.util.PreferenceUtil;
import de.greenrobot.event.EventBus;
import stubserver.VendorApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the privacy dialog, the home screen with its five tabs, the client token. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * JUnit makes one instance per test method, so each test gets its own server.
	 */
	private final VendorApiServer server = new VendorApiServer();

	@Before
	public void startServer() throws Exception {
		server.start();
		// The app reads its API base from this static field, so it is set before a test builds any
		// activity and requests reach the stub server.
		AppConfig.serverUrl = server.baseUrl();
	}

	@After
	public void stopServer() {
		// The field is static, so it is cleared to keep the stopped server's address out of later
		// tests.
		AppConfig.serverUrl = null;
		server.stop();
	}

	/** Runs the main looper until the condition holds (background work posts back to it). */
	static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// Runs up to 200 rounds of a 25 ms sleep, about 5 seconds in all, and each round runs the
		// tasks posted to the main looper. The assertTrue after the loop fails the test if the
		// condition still does not hold.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The app's crash records (ExtraBaseApplication writes one for each uncaught exception), null when none. */
	static String[] crashes() {
		// Lists the folder "crash" in the parent of getExternalFilesDir(""). File.list gives null
		// when that folder does not exist, which callers read as no crashes.
		return new File(RuntimeEnvironment.getApplication().getExternalFilesDir("").getParent(), "crash").list();
	}

	/** The row at the position, after the list has laid out its current items. */
	static View row(RecyclerView list, int position) {
		// A fixed 1080x1920 measure and layout make the list create and bind its visible rows.
		// Without this, findViewHolderForAdapterPosition finds no holder.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	@Test
	public void agreeOpensHomeOnTheReadingTabAndMenuSelectsTabs() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// button1 is the dialog's positive (agree) button.
		dialog.findViewById(android.R.id.button1).performClick();

		assertTrue(PreferenceUtil.getBoolean("isAgreeAgreement"));
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		assertTrue(home.findViewById(R.id.iv_menu_three).isSelected());
		// Index 2 is the third tab, which matches the selected iv_menu_three.
		assertEquals(2, HomeActivity.homeContainer.getCurrentTabIndex());
		assertTrue(home.getDatabasePath("sm.db").exists());

		int[] menus = {R.id.ll_menu_one, R.id.ll_menu_two, R.id.ll_menu_three, R.id.ll_menu_four, R.id.ll_menu_five};
		int[] texts = {R.id.tv_menu_one, R.id.tv_menu_two, R.id.tv_menu_three, R.id.tv_menu_four, R.id.tv_menu_five};
		// Clicking each menu in turn must select that tab index and only its text. For example, at
		// tab 3 the texts 0, 1, 2 and 4 must be unselected.
		for (int tab = 0; tab < menus.length; tab++) {
			home.findViewById(menus[tab]).performClick();
			assertEquals(tab, HomeActivity.homeContainer.getCurrentTabIndex());
			for (int other = 0; other < texts.length; other++) {
				assertEquals(other == tab, home.findViewById(texts[other]).isSelected());
			}
		}

		// The client token arrives in the background, so this waits until the saved userToken is
		// one the stub server issued.
		waitFor(() -> server.isClientToken(PreferenceUtil.getString("userToken")));
	}

	/** HomeActivity posts the storage-permission answer; the reading tab's list reloads only when it is granted. */
	@Test
	public void storagePermissionAnswerReachesTheReadingTab() throws Exception {
		// Creates an empty file with the .pbb suffix in external storage for the reading tab's
		// list to find.
		File pbb = new File(Environment.getExternalStorageDirectory(), "notes.pdf.pbb");
		pbb.getParentFile().mkdirs();
		new FileOutputStream(pbb).close();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The reading tab (index 2, the third preloaded) is its own window: look inside its decor view.
		RecyclerView list = HomeActivity.homeContainer.getChildAt(2).findViewById(R.id.rv_pbb_entrance);
		// Before any permission answer, the list is empty.
		assertEquals(0, list.getAdapter().getItemCount());

		String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		shadowOf(home.getApplication()).grantPermissions(storage);
		// An empty result array must not reload the list, even though the permissions are held.
		home.onRequestPermissionsResult(10011, storage, new int[0]);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getAdapter().getItemCount());

		home.onRequestPermissionsResult(10011, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		// With both permissions granted, the list reloads in the background and ends with the one
		// file.
		waitFor(() -> list.getAdapter().getItemCount() == 1);
	}

	@Test
	public void disagreeSavesTheRefusalAndFinishes() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// button2 is the dialog's negative (disagree) button.
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();

		assertTrue(splash.isFinishing());
		assertFalse(PreferenceUtil.getBoolean("isAgreeAgreement"));
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void savedConsentGoesHomeAfterTheSplash() {
		PreferenceUtil.putBoolean("isAgreeAgreement", true);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(null, ShadowDialog.getLatestDialog());
		assertEquals(null, shadowOf(splash).getNextStartedActivity());

		// Advances the looper clock by two seconds. Only then does the splash start HomeActivity;
		// before that, nothing was started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void closedSplashLeavesTheEventBus() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		splash.destroy();
		assertFalse(EventBus.getDefault().isRegistered(splash.get()));
	}

	/** Offline, the home screen's client token request fails and no crash is recorded. */
	@Test
	public void homeStartsWithoutTheServer() throws Exception {
		// Port 1 on loopback, so the client token request fails to connect.
		AppConfig.serverUrl = "http://127.0.0.1:1";
		Robolectric.buildActivity(HomeActivity.class).setup();
		// Gives the failing request's background thread real time to finish before its callbacks
		// are run on the looper.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(crashes());
	}

	/** An uncaught exception is recorded, then goes on to the handler that was there before (it ends the process). */
	@Test
	public void uncaughtExceptionReachesThePreviousHandler() throws Exception {
		Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> ended = new ArrayList<>();
		try {
			// The recording handler is installed first, so onCreate sees it as the handler already
			// in place.
			Thread.setDefaultUncaughtExceptionHandler((t, e) -> ended.add(e));
			((ExtraBaseApplication) RuntimeEnvironment.getApplication()).onCreate();
			Thread failing = new Thread(() -> { throw new IllegalStateException("broken"); });
			failing.start();
			failing.join();
		} finally {
			// Restored in finally so later tests keep the original handler even if this one fails.
			Thread.setDefaultUncaughtExceptionHandler(saved);
		}
		assertEquals("broken", ended.get(0).getMessage());
		// Exactly one crash record for the one exception.
		assertEquals(1, crashes().length);
	}
}
