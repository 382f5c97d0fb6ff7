/*
 * Tests the shelf of bought products against a stub store built on the vendor server, reached from
 * the reading tab's drawer. Tests buy products for "reader", may add rows to the local album table
 * through album(), sign in through the login screen, then open a fresh shelf with shelf() and
 * check its lists, dialogs and stored answers. Setup fixes the device id and registers the image
 * provider. Teardown clears the player session, which one test sets, along with the server URL.
 */
package cn.com.syvodor.main;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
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

import java.time.Duration;

import app.common.AppConfig;
import cn.com.syvodor.pbb.HomeActivity;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.suizhi.util.db.SellerForbidDao;
import cn.com.valderia.mvp.ui.activity.PbbFacadeActivity;
import cn.com.valderia.mvp.ui.activity.SZReadingActivity;
import cn.com.valderia.mvp.ui.activity.UserLoginActivity;
import cn.com.valderia.pycplayer.bean.PycPlayerBean;
import cn.com.valderia.pycplayer.bean.SzPlayerBean;
import com.squareup.picasso.PicassoProvider;
import com.sz.mobilesdk.database.practice.AlbumDAOImpl;
import com.sz.mobilesdk.manager.FileDBManager;
import core.app.main.util.PreferenceUtil;
import lib.app.core.player.helper.LoginSessionManager;
import stubserver.SzStoreServer;
import stubserver.VendorApiServer;

import static cn.com.syvodor.main.StartTest.row;
import static cn.com.syvodor.main.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SZ shelf: the user's products page by page, token expiry, the downloaded list, the seller's forbid flag, search. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {

	private final VendorApiServer server = new VendorApiServer();
	private SzStoreServer store;

	@Before
	public void startServer() throws Exception {
		server.start();
		AppConfig.serverUrl = server.baseUrl();
		store = new SzStoreServer(server);
		server.addAccount("reader", "secret", "Reader", "13800000000");
		// A fixed device id for any code that reads ANDROID_ID.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		// Registers the image library's content provider so product pictures can be requested
		// while tests run.
		Robolectric.setupContentProvider(PicassoProvider.class);
	}

	@After
	public void stopServer() {
		// Clears the current player bean that sellersForbidAnswerIsStored sets, so no later test
		// inherits it.
		LoginSessionManager.getInstance().clear();
		AppConfig.serverUrl = null;
		server.stop();
	}

	@Test
	public void signedInUserSeesTheProductsPageByPage() throws Exception {
		// 25 bought products: numbers 1 to 24 in category "2" and number 25 in "3"; the first id
		// is kept to check its album row.
		String first = store.buy("reader", store.addProduct("课程1", "2", "seller", "书店"));
		for (int i = 2; i <= 25; i++) {
			store.buy("reader", store.addProduct("课程" + i, i < 25 ? "2" : "3", "seller", "书店"));
		}
		// Album row for the first product with no creator id; the list later fills it in.
		album(first, "课程1", "2", null);
		signIn();
		RecyclerView list = shelf().findViewById(R.id.rv_sz_entrance);
		// Pages hold 10: the first load shows 10, the next page makes 20, the last adds 5 for 25.
		waitFor(() -> list.getAdapter().getItemCount() == 10);
		assertEquals("课程1", text(row(list, 0)));
		// Showing the last row asks for the next page.
		row(list, 9);
		waitFor(() -> list.getAdapter().getItemCount() == 20);
		assertEquals("课程20", text(row(list, 19)));
		// Showing row 20 asked for the last page.
		waitFor(() -> list.getAdapter().getItemCount() == 25);
		// A category starts again from its first page.
		list.getRootView().findViewById(R.id.ll_menu_video).performClick();
		// The category behind ll_menu_video holds only product 25, so the reloaded list has 1 row.
		waitFor(() -> list.getAdapter().getItemCount() == 1);
		assertEquals("课程25", text(row(list, 0)));
		// The downloaded product's album row gets its creator from the list.
		waitFor(() -> "seller".equals(AlbumDAOImpl.getInstance().findAlbumByMyProId(first).getProduct_creater_id()));
	}

	@Test
	public void expiredTokenClearsTheSettingsAndOpensLogin() throws Exception {
		// An unknown token: the shelf's first request is refused, so it opens login and clears
		// szToken.
		PreferenceUtil.putString("szToken", "expired");
		SZReadingActivity shelf = shelf();
		waitFor(() -> shadowOf(shelf).peekNextStartedActivity() != null);
		assertEquals(UserLoginActivity.class.getName(), shadowOf(shelf).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", PreferenceUtil.getString("szToken"));
	}

	@Test
	public void downloadedListsTheAlbumTableAndAPickBecomesTheRecentPlay() throws Exception {
		// Two album rows; the dialog lists both, the first named as m1's album.
		album("m1", "讲座", "2", null);
		album("m2", "讲义", "1", null);
		ContentValues part = new ContentValues();
		part.put("myproduct_id", "m1");
		part.put("path", "/sdcard/lecture.mp3.pbb");
		// The downdatapat row ties m1 to the file path that picking it opens.
		FileDBManager.getDB().insert("downdatapat", null, part);
		shelf().findViewById(R.id.tv_sz_downloaded).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(2, dialog.getListView().getAdapter().getCount());
		assertEquals("讲座", dialog.getListView().getAdapter().getItem(0));
		// The audio opens as a protected file (then its player) and is the recent play when the shelf shows again.
		shadowOf(dialog).clickOnItem(0);
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PbbFacadeActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("/sdcard/lecture.mp3.pbb", opened.getStringExtra("pbbFilePath"));
		// A new shelf() builds a fresh home and shelf, which now shows the recent-play bar with
		// m1's name.
		View bar = shelf().findViewById(R.id.rl_sz_recently_play);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals("讲座", ((TextView) bar.findViewById(R.id.tv_sz_recently_file_name)).getText().toString());
	}

	@Test
	public void sellersForbidAnswerIsStored() throws Exception {
		String myProId = store.buy("reader", store.addProduct("讲座", "2", "seller", "书店"));
		// The seller is marked as forbidding, and the album row names "seller" as creator.
		store.forbidAndroid("seller");
		album(myProId, "讲座", "2", "seller");
		// The session's current bean is set to the bought product before the shelf opens.
		LoginSessionManager.getInstance().setCurrentBean(new PycPlayerBean(new SzPlayerBean(0, "讲座", "", myProId)));
		signIn();
		shelf();
		// Runs tasks posted up to 1 second ahead, then waits for the DAO to hold a row for
		// "seller"; its stored code must be "1".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> new SellerForbidDao().queryStateDB("seller") != null);
		assertEquals("1", new SellerForbidDao().queryStateDB("seller").getCode());
	}

	@Test
	public void searchShowsMatchesAndNothingElse() throws Exception {
		store.buy("reader", store.addProduct("古典音乐", "2", "seller", "书店"));
		store.buy("reader", store.addProduct("摄影课", "3", "seller", "书店"));
		signIn();
		SZReadingActivity shelf = shelf();
		shelf.findViewById(R.id.et_sz_search_entrance).performClick();
		RecyclerView results = shelf.findViewById(R.id.rv_sz_search);
		((EditText) shelf.findViewById(R.id.et_sz_search)).setText("音乐");
		waitFor(() -> results.getAdapter().getItemCount() == 1);
		assertEquals("古典音乐", text(row(results, 0)));
		((EditText) shelf.findViewById(R.id.et_sz_search)).setText("小说");
		waitFor(() -> results.getAdapter().getItemCount() == 0);
	}

	@Test
	public void shopForCoursesLeavesForTheStoreTab() throws Exception {
		SZReadingActivity shelf = shelf();
		shelf.findViewById(R.id.btn_shop_for_courses).performClick();
		// The shelf finishes at once; after the main looper runs, home is on tab 3, whose web view
		// has loaded the discover page with linkFlag=4.
		assertTrue(shelf.isFinishing());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, HomeActivity.homeContainer.getCurrentTabIndex());
		WebView store = HomeActivity.homeContainer.getChildAt(3).findViewById(R.id.wv_sz_discover);
		assertEquals(server.baseUrl() + "/sz/discover?linkFlag=4", shadowOf(store).getLastLoadedUrl());
	}

	/** Signs "reader" in on the login screen, up to the SZ token. */
	private static void signIn() throws Exception {
		LoginTest.signIn(Robolectric.buildActivity(UserLoginActivity.class).setup().get(), "secret");
		// Sign-in is complete for these tests once a non-empty SZ token is stored.
		waitFor(() -> !PreferenceUtil.getString("szToken").isEmpty());
	}

	/** The shelf as the reading tab's drawer opens it. */
	private static SZReadingActivity shelf() {
		// Each call builds a new HomeActivity and a new shelf from the intent the drawer started;
		// earlier instances are not reused.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		HomeActivity.homeContainer.getChildAt(2).findViewById(R.id.sz_open_file).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		Intent next = shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(SZReadingActivity.class, next).setup().get();
	}

	/** A downloaded product in the album table. */
	private static void album(String myProId, String name, String category, String createrId) {
		ContentValues values = new ContentValues();
		values.put("myproduct_id", myProId);
		values.put("product_name", name);
		values.put("category", category);
		values.put("picture", "http://127.0.0.1:1/" + myProId + ".png");
		// createrId may be null; ContentValues then stores null in that column.
		values.put("product_creater_id", createrId);
		FileDBManager.getDB().insert("album", null, values);
	}

	private static String text(View row) {
		// Shelf and search rows are read through the standard text1 view.
		return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
	}
}
