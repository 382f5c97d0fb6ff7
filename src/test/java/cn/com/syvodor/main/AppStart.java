package cn.com.syvodor.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import app.common.AppConfig;
import cn.com.syvodor.reader.PbbMaker;
import stubserver.FileRightsServer;
import stubserver.NetdiskServer;
import stubserver.SzStoreServer;
import stubserver.VendorApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of the README, not a test: with the vendor API stand-in up, launches the manifest's launcher
 * activity as a phone would, follows the user's steps, writes the last screen (window and any dialog on it) to
 * target/screens/start.png and prints the texts (and web pages) on screen. The user allows storage and the camera.
 * System properties: "account", "name:password" of an account the stand-in makes; "mine", that account's
 * "money:redEnvelope:madeFile,...:menuTitle=pagePath,..." (the Mine tab's figures and menu at the stand-in);
 * "netdisk", a folder whose files the netdisk stand-in holds; "pbb", a folder whose files are made protected
 * files ("name.pbb", rules that allow) on the device's storage; "shelf", the account's bought products at the SZ store
 * stand-in, "name:type,..." (type 1 document, 2 audio, 3 video); "storage", a folder whose files are put on the
 * device's storage first; "camera", a file the camera app takes (when the app asks for a photo or video, it is
 * written where asked and the camera answers OK); "steps", separated by spaces: "tap:id_name", "type:id_name=text"
 * (a seek bar: its value), "submit:id_name" (a web page's form sent) and "back" (the back key). The view is looked up
 * in the dialog showing, else in the screen and its tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	/**
	 * This is a JUnit test only so that Robolectric supplies the Android runtime; it asserts
	 * nothing.
	 */
	@Test
	public void start() throws Exception {
		VendorApiServer server = new VendorApiServer();
		server.start();
		// Set before the first activity is built, so the app's very first calls reach the local
		// server. It is cleared again at the end.
		AppConfig.serverUrl = server.baseUrl();
		String account = System.getProperty("account");
		if (account != null) {
			String[] nameAndPassword = account.split(":", 2);
			server.addAccount(nameAndPassword[0], nameAndPassword[1], nameAndPassword[0], "");
		}
		String mine = System.getProperty("mine");
		if (mine != null) {
			// The limit of 4 keeps any ":" inside the menu part. For example,
			// "12.50:3.00:a.pdf,b.mp3:Help=help.html" gives money 12.50, red envelope 3.00, two
			// made files and one menu entry. "mine" needs "account" set.
			String[] figures = mine.split(":", 4);
			String name = account.split(":")[0];
			server.setMoney(name, figures[0], figures[1]);
			for (String file : figures[2].split(",")) {
				server.addMadeFile(name, file);
			}
			for (String entry : figures[3].split(",")) {
				server.addMenuEntry(entry.split("=")[0], entry.split("=")[1]);
			}
		}
		String netdisk = System.getProperty("netdisk");
		if (netdisk != null) {
			NetdiskServer disk = new NetdiskServer(server);
			// The folder must exist; listFiles gives null otherwise.
			for (File file : new File(netdisk).listFiles()) {
				disk.addFile("/" + file.getName(), Files.readAllBytes(file.toPath()));
			}
		}
		SzStoreServer store = new SzStoreServer(server);
		// The default "" splits to [""], which the isEmpty check skips. Any product needs
		// "account" set.
		for (String product : System.getProperty("shelf", "").split(",")) {
			if (!product.isEmpty()) {
				String[] nameAndType = product.split(":", 2);
				store.buy(account.split(":")[0], store.addProduct(nameAndType[0], nameAndType[1], "seller", "store"));
			}
		}
		FileRightsServer rights = new FileRightsServer(server);
		String pbb = System.getProperty("pbb");
		if (pbb != null) {
			// Storage may not exist yet under Robolectric, and PbbMaker writes into it.
			Environment.getExternalStorageDirectory().mkdirs();
			for (File file : new File(pbb).listFiles()) {
				// Each file gets its own fid and key at the rights server, so every protected file
				// opens separately.
				int fid = rights.addFile("maker", new FileRightsServer.Rules());
				PbbMaker.make(file, fid, rights.key(fid), "maker", new File(Environment.getExternalStorageDirectory(), file.getName() + ".pbb"));
			}
		}
		String storage = System.getProperty("storage");
		if (storage != null) {
			for (File file : new File(storage).listFiles()) {
				Files.copy(file.toPath(), new File(Environment.getExternalStorageDirectory(), file.getName()).toPath());
			}
		}
		Application app = RuntimeEnvironment.getApplication();
		// The phone creates the manifest's providers (Robolectric only when asked): Picasso's own.
		Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
		// The user allows the storage and the camera the app asks for.
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The top of the deque is the screen the user sees.
		Deque<Activity> screens = new ArrayDeque<>();
		open(screens, launch);
		// Lets startup work, such as timers on the launch screen, finish before the first step.
		settle(screens);
		for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
			if (step.isEmpty()) {
				continue;
			}
			if ("back".equals(step)) {
				System.out.println("Step back");
				screens.peek().onBackPressed();
				settle(screens);
				continue;
			}
			// With a limit of 3, "type:et_name=a:b=c" gives ["type", "et_name", "a:b=c"], so the
			// text keeps its later ":" and "=". Every step but "back" needs a ":", or parts[1] is
			// missing.
			String[] parts = step.split("[:=]", 3);
			View view = find(screens.peek(), parts[1]);
			System.out.println("Step " + step + (view == null ? ": no such view on screen" : ""));
			// Only "submit" is checked as a verb. Any step with a text sets an EditText or
			// SeekBar, and everything else is tapped.
			if (view instanceof WebView && "submit".equals(parts[0])) {
				submit((WebView) view);
			} else if (view instanceof EditText && parts.length == 3) {
				((EditText) view).setText(parts[2]);
			} else if (view instanceof SeekBar && parts.length == 3) {
				((SeekBar) view).setProgress(Integer.parseInt(parts[2]));
			} else if (view != null) {
				// Stored before the click, so a camera capture the click starts answers to the
				// screen that asked.
				tapped = view.getContext();
				// A tap lands on the view, or on the row or button around it that takes taps.
				while (!view.isClickable() && view.getParent() instanceof View) {
					view = (View) view.getParent();
				}
				// If nothing up to the root takes taps, the root is clicked.
				view.performClick();
			}
			settle(screens);
		}

		Activity activity = screens.peek();
		View window = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		window.draw(canvas);
		System.out.println("Screen of " + activity.getClass().getName() + ":");
		printTexts(window);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View dialogView = dialog.getWindow().getDecorView();
			// A dialog's window is not part of the activity's decor view, so it is laid out and
			// drawn on its own: 90% of the width (1080 gives 972), height at most the window's.
			dialogView.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth() * 9 / 10, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.AT_MOST));
			dialogView.layout(0, 0, dialogView.getMeasuredWidth(), dialogView.getMeasuredHeight());
			// Half-transparent black (128 of 255) dims the screen under the dialog.
			canvas.drawColor(Color.argb(128, 0, 0, 0));
			// Centres the dialog on the screen.
			canvas.translate((window.getWidth() - dialogView.getWidth()) / 2f, (window.getHeight() - dialogView.getHeight()) / 2f);
			dialogView.draw(canvas);
			System.out.println("Dialog:");
			printTexts(dialogView);
		}
		File file = new File("target/screens/start.png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
		// Cleared so later runs in the same JVM do not reach the stopped server.
		AppConfig.serverUrl = null;
		server.stop();
	}

	/**
	 * What the user's tap on the page's form button does in a browser (Robolectric's WebView loads no pages): posts the
	 * form to the page's address and hands the page it is sent to on to the app's WebViewClient.
	 */
	private static void submit(WebView webView) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
		// Redirects are not followed, so the Location header of the answer can be read.
		connection.setInstanceFollowRedirects(false);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		// Closing the empty body sends the POST.
		connection.getOutputStream().close();
		String next = connection.getHeaderField("Location");
		System.out.println("Page sent to " + next);
		// The app's WebViewClient sees the next address as it would when a real page loads.
		shadowOf(webView).getWebViewClient().onPageStarted(webView, next, null);
	}

	/** Creates the activity the intent names, as the system would, on top of the screens. */
	private static void open(Deque<Activity> screens, Intent intent) throws ClassNotFoundException {
		// Only intents that name a component get here; the class must be on the classpath.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs the activity through create, start and resume.
		screens.push(Robolectric.buildActivity(type, intent).setup().get());
		System.out.println("Opened " + type.getName());
	}

	/** The context of the view tapped last: the screen a capture the tap asked for answers to. */
	private static Context tapped;

	/** Lets the app's timers and background work run, then opens what it started and drops what it finished. */
	private static void settle(Deque<Activity> screens) throws Exception {
		// 30 rounds of 50 ms real time plus 200 ms of main-looper time. That is 1.5 s for
		// background threads, such as network calls, to post back, and 6 s of app timers.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			// Every activity started in a round is handled before the next round.
			for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
				String camera = System.getProperty("camera");
				if (camera != null && (MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()) || MediaStore.ACTION_VIDEO_CAPTURE.equals(next.getAction()))) {
					// The app's FileProvider names the storage root "external".
					Uri output = next.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
					// Files.copy fails if a file of that name is already on storage.
					Files.copy(new File(camera).toPath(), new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()).toPath());
					System.out.println("The camera took " + camera);
					// The tapped view's context must be an Activity. The result carries an empty
					// Intent.
					shadowOf((Activity) tapped).receiveResult(next, Activity.RESULT_OK, new Intent());
				} else if (next.getComponent() == null) {
					System.out.println("Started outside the app: " + next);
				} else {
					open(screens, next);
				}
			}
			// The last screen is always kept, so peek never returns null.
			while (screens.size() > 1 && screens.peek().isFinishing()) {
				screens.pop();
			}
		}
	}

	/** The view with that id name in the latest dialog if one shows, else anywhere in the screen's windows (tabs too). */
	private static View find(Activity screen, String idName) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
		// The app's own ids are searched first, then the platform's.
		int id = screen.getResources().getIdentifier(idName, "id", screen.getPackageName());
		return find(root, id == 0 ? screen.getResources().getIdentifier(idName, "id", "android") : id);
	}

	private static View find(View view, int id) {
		// isShown passes over hidden tabs that reuse the id; the first visible match in
		// depth-first order wins.
		if (view.getId() == id && view.isShown()) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void printTexts(View view) {
		// A hidden or gone view is skipped along with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out of the printout.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof WebView) {
			System.out.println("  (web page " + shadowOf((WebView) view).getLastLoadedUrl() + ")");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
