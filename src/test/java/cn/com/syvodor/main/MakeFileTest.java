/*
 * Makes a protected .pbb file through the app's encrypt flow under Robolectric, against the stub
 * vendor server with a file-rights stub built on it. NATIVE graphics mode lets Bitmap.compress
 * write real JPEG bytes for the fake camera. The main test signs in, fakes the camera by writing a
 * JPEG where the capture intent asks, and walks the conditions screen through send. It then checks
 * the stored paths, the addNewFile event, and that three opens lead to the reader, the reader,
 * then the rights request screen. MyFilesTest reuses send.
 */
package cn.com.syvodor.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.AppConfig;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.pbb.HomeActivity;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.reader.image.ImageReaderActivity;
import cn.com.valderia.mvp.ui.activity.ConditionUseActivity;
import cn.com.valderia.mvp.ui.activity.UserLoginActivity;
import cn.com.valderia.oldreader.sm.ApplyRightsActivity;
import com.squareup.picasso.PicassoProvider;
import com.sz.mobilesdk.common.SdkConstants;
import core.app.main.util.PreferenceUtil;
import stubserver.FileRightsServer;
import stubserver.VendorApiServer;
import support.event.bus.message.EventMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Making a protected file on the encrypt tab: a photo taken, its rules set, sent; the series name it asks for. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeFileTest {

	private final VendorApiServer server = new VendorApiServer();
	private final List<String> messages = new CopyOnWriteArrayList<>();

	@Before
	public void startServer() throws Exception {
		server.start();
		// The file-rights stub is built on the running server; the object itself is not kept.
		new FileRightsServer(server);
		AppConfig.serverUrl = server.baseUrl();
		server.addAccount("reader", "secret", "Reader", "13800000000");
		// This is a static SDK field that holds the device identifier, set before sign-in.
		SdkConstants.IMEI = "device-1";
		// This registers Picasso's provider so Picasso can find the application context in these
		// tests.
		Robolectric.setupContentProvider(PicassoProvider.class);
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
	public void photoWithThreeDaysAndTwoOpensOpensTwiceThenIsRefused() throws Exception {
		LoginTest.signIn(Robolectric.buildActivity(UserLoginActivity.class).setup().get(), "secret");
		StartTest.waitFor(() -> messages.contains("loginCompleted"));
		Application app = RuntimeEnvironment.getApplication();
		// Storage and camera are granted up front, so permission checks do not hold up the
		// take-photo tap.
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA);
		Robolectric.buildActivity(HomeActivity.class).setup();
		// The wait lasts until the home screen has stored a user token before the encrypt tab is
		// used.
		StartTest.waitFor(() -> !PreferenceUtil.getString("userToken").isEmpty());
		// The encrypt tab's window is the container's second child.
		View takePhoto = HomeActivity.homeContainer.getChildAt(1).findViewById(R.id.btn_encrypted_take_photo);
		takePhoto.performClick();

		// The camera app: writes a JPEG where it is asked to (the app's FileProvider names the storage root "external")
		// and answers OK.
		Intent capture = shadowOf(app).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// Only the URI's last segment is used, as a path under external storage.
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Environment.getExternalStorageDirectory().mkdirs();
		try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()))) {
			// A 4x3 bitmap compressed at quality 90 makes a small but valid JPEG.
			Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result goes to the activity whose context holds the button, which is the tab's
		// activity.
		shadowOf((Activity) takePhoto.getContext()).receiveResult(capture, Activity.RESULT_OK, new Intent());

		Intent next = shadowOf(app).getNextStartedActivity();
		// After the photo, the app starts the conditions screen; send sets 3 days and 2 opens on
		// it.
		send(next, 3, 2);

		// The made file sits beside the source with .pbb appended, so x.jpg becomes x.jpg.pbb.
		String pbb = next.getStringExtra("startEncryptedFilePath") + ".pbb";
		assertTrue(GlobalData.Sm.instance(app).getPaths(true).contains(pbb));
		assertTrue(messages.contains("addNewFile"));
		// With an open limit of 2, the first two opens reach the reader.
		assertEquals(ImageReaderActivity.class.getName(), PbbOpenTest.open(pbb).getComponent().getClassName());
		assertEquals(ImageReaderActivity.class.getName(), PbbOpenTest.open(pbb).getComponent().getClassName());
		// The third open goes past the limit and leads to the rights request screen instead.
		assertEquals(ApplyRightsActivity.class.getName(), PbbOpenTest.open(pbb).getComponent().getClassName());
	}

	/** On the conditions screen the intent opens: these days and opens, a series name, sent; waits for the finish. */
	static void send(Intent intent, int days, int opens) throws Exception {
		// The seek bar progress values are taken directly as the days and opens.
		ConditionUseActivity conditions = Robolectric.buildActivity(ConditionUseActivity.class, intent).setup().get();
		((SeekBar) conditions.findViewById(R.id.sb_use_days)).setProgress(days);
		((SeekBar) conditions.findViewById(R.id.sb_use_times)).setProgress(opens);
		// Three taps walk the steps in order: rules, series name, send.
		conditions.findViewById(R.id.btn_next_step).performClick();
		((EditText) conditions.findViewById(R.id.et_series_name)).setText("Holiday");
		conditions.findViewById(R.id.btn_next_step2).performClick();
		conditions.findViewById(R.id.btn_send_file).performClick();
		// The how-to-open text becoming visible marks that the send has finished.
		StartTest.waitFor(() -> conditions.findViewById(R.id.tv_how_to_open).getVisibility() == View.VISIBLE);
	}

	@Test
	public void emptySeriesNameKeepsTheStep() {
		// The path only needs to be present in the intent; the steps checked here do not reach the
		// send.
		ConditionUseActivity conditions = Robolectric.buildActivity(ConditionUseActivity.class,
				new Intent().putExtra("startEncryptedFilePath", "/sdcard/pbb_photo.jpg")).setup().get();
		conditions.findViewById(R.id.btn_next_step).performClick();
		// With no series name typed, the second step's button must refuse to move on.
		conditions.findViewById(R.id.btn_next_step2).performClick();
		assertEquals(conditions.getString(R.string.condition_use_series_empty), ShadowToast.getTextOfLatestToast());
		// The series step stays visible and the finish panel stays hidden.
		assertEquals(View.VISIBLE, conditions.findViewById(R.id.ll_select_bind_advice).getVisibility());
		assertEquals(View.GONE, conditions.findViewById(R.id.rl_finish_condition_use).getVisibility());
	}
}
