/*
 * Covers the My files list and its details screen under Robolectric against the stub vendor and
 * file-rights servers. made signs in and turns a one-byte photo into a .pbb through
 * MakeFileTest.send with the chosen days and opens. myFiles opens the list from the Mine tab and
 * waits for one row, and details opens the screen for the first row. The tests check what is left
 * after one open, the view log, editing the rules, and deleting, including a second delete from a
 * details screen opened before the first.
 */
package cn.com.syvodor.main;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.common.AppConfig;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.pbb.HomeActivity;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.reader.image.ImageReaderActivity;
import cn.com.valderia.mvp.ui.activity.ConditionUseActivity;
import cn.com.valderia.mvp.ui.activity.EncFilesListActivity;
import cn.com.valderia.mvp.ui.activity.FSFileDetailsActivity;
import cn.com.valderia.mvp.ui.activity.UserLoginActivity;
import com.squareup.picasso.PicassoProvider;
import com.sz.mobilesdk.common.SdkConstants;
import core.app.main.util.PreferenceUtil;
import stubserver.FileRightsServer;
import stubserver.VendorApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My files: the made files with their days and opens left, and the details screen's view log, rules and delete. */
@RunWith(RobolectricTestRunner.class)
public class MyFilesTest {

	private final VendorApiServer server = new VendorApiServer();

	@Before
	public void startServer() throws Exception {
		server.start();
		// The file-rights stub is built on the running server, as in MakeFileTest.
		new FileRightsServer(server);
		AppConfig.serverUrl = server.baseUrl();
		Robolectric.setupContentProvider(PicassoProvider.class);
		server.addAccount("reader", "secret", "Reader", "13800000000");
	}

	@After
	public void stopServer() {
		AppConfig.serverUrl = null;
		server.stop();
	}

	@Test
	public void myFilesShowWhatIsLeftAndDetailsShowTheViewLog() throws Exception {
		// Made with 3 days and 2 opens, the file has 3 days and 1 open left after the single open
		// below, as the row text shows.
		String path = made(3, 2);
		assertEquals(ImageReaderActivity.class.getName(), PbbOpenTest.open(path).getComponent().getClassName());

		RecyclerView list = myFiles();
		// text1 holds the file name and text2 holds what is left.
		assertEquals("photo.jpg.pbb", MineTabTest.text(StartTest.row(list, 0), android.R.id.text1));
		assertEquals("剩余天数：3，剩余次数：1", MineTabTest.text(StartTest.row(list, 0), android.R.id.text2));
		FSFileDetailsActivity details = details(list);
		details.findViewById(R.id.btn_fs_details_log).performClick();
		// The log line ends with a space, the signed-in user ID, a space, and the device ID that
		// made set.
		StartTest.waitFor(() -> MineTabTest.text(details.getWindow().getDecorView(), R.id.tv_fs_details_log)
				.endsWith(" " + PreferenceUtil.getString("pbbUserID") + " device-1"));
	}

	@Test
	public void changedRulesShowInMyFiles() throws Exception {
		made(3, 2);
		RecyclerView list = myFiles();
		ConditionUseActivity edit = Robolectric.buildActivity(ConditionUseActivity.class,
				started(details(list).findViewById(R.id.btn_fs_details_update))).setup().get();
		assertEquals(2, ((SeekBar) edit.findViewById(R.id.sb_use_times)).getProgress());
		((SeekBar) edit.findViewById(R.id.sb_use_days)).setProgress(0);
		((SeekBar) edit.findViewById(R.id.sb_use_times)).setProgress(5);
		// Editing goes from the rules straight to send, without the series-name step used when
		// making a file.
		edit.findViewById(R.id.btn_next_step).performClick();
		edit.findViewById(R.id.btn_send_file).performClick();
		StartTest.waitFor(() -> edit.isFinishing()
				&& MineTabTest.text(StartTest.row(list, 0), android.R.id.text2).equals("剩余天数：不限，剩余次数：5"));
	}

	/** The deleted file leaves the list and the stored paths; a second delete of it is refused and says why; it has no view log. */
	@Test
	public void deletedFileLeavesMyFiles() throws Exception {
		String path = made(0, 0);
		RecyclerView list = myFiles();
		// Two details screens are opened on the same file; stale is kept for use after the delete.
		FSFileDetailsActivity details = details(list), stale = details(list);
		details.findViewById(R.id.btn_fs_details_delete).performClick();
		StartTest.waitFor(details::isFinishing);
		// This advances the main looper by 300 ms so work posted after finishing can run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		StartTest.waitFor(() -> list.getAdapter().getItemCount() == 0);
		assertFalse(GlobalData.Sm.instance(details).getPaths(true).contains(path));

		// The second delete must be refused with the server's not-found message, and the screen
		// stays open.
		stale.findViewById(R.id.btn_fs_details_delete).performClick();
		StartTest.waitFor(() -> "文件不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(stale.isFinishing());
		stale.findViewById(R.id.btn_fs_details_log).performClick();
		// A deleted file has no view log, so the screen shows the no-log text.
		StartTest.waitFor(() -> stale.getString(R.string.fs_details_no_log)
				.equals(MineTabTest.text(stale.getWindow().getDecorView(), R.id.tv_fs_details_log)));
	}

	/** From home, signed in as "reader": a photo made into a .pbb on the make screen with these days and opens. */
	private static String made(int days, int opens) throws Exception {
		Robolectric.buildActivity(HomeActivity.class).setup();
		// The static device ID is set before sign-in, and the view log check expects it.
		SdkConstants.IMEI = "device-1";
		LoginTest.signIn(Robolectric.buildActivity(UserLoginActivity.class).setup().get(), "secret");
		// Both the token and the user ID must be stored before making the file.
		StartTest.waitFor(() -> !PreferenceUtil.getString("userToken").isEmpty() && !PreferenceUtil.getString("pbbUserID").isEmpty());
		File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.jpg");
		photo.getParentFile().mkdirs();
		Files.write(photo.toPath(), new byte[]{1});
		// The make flow starts directly on the conditions screen with the photo's path, with no
		// camera step.
		MakeFileTest.send(new Intent().putExtra("startEncryptedFilePath", photo.getPath()), days, opens);
		return photo.getPath() + ".pbb";
	}

	/** My files, opened from the Mine tab: the shared page's list, loaded with the one file. */
	private static RecyclerView myFiles() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.ll_menu_five).performClick();
		EncFilesListActivity files = Robolectric.buildActivity(EncFilesListActivity.class,
				started(HomeActivity.homeContainer.getChildAt(3).findViewById(R.id.tv_mine_enc_files))).setup().get();
		RecyclerView list = files.findViewById(R.id.rv_pbb_enc_files);
		// The wait lasts until the list has loaded the single made file.
		StartTest.waitFor(() -> list.getAdapter().getItemCount() == 1);
		return list;
	}

	/** The details screen a tap on the list's first row opens. */
	private static FSFileDetailsActivity details(RecyclerView list) {
		// The first row's tap intent opens the screen, so calling this twice gives two separate
		// screens.
		return Robolectric.buildActivity(FSFileDetailsActivity.class, started(StartTest.row(list, 0))).setup().get();
	}

	/** The screen a tap on the view starts. */
	private static Intent started(View view) {
		// Clearing first means the returned intent comes from this tap, not from an earlier start
		// still queued.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		view.performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
