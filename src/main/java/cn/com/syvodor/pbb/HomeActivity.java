/*
 * Hosts the app's main screen: a five-tab host whose tabs each embed a child activity, with a
 * bottom menu that highlights the selected tab and broadcasts each switch. onCreate wires things
 * in a fixed order: SDK and helper init, client token fetch, bus registration, view binding, tab
 * creation with the third tab selected, then the storage permission request with local database
 * setup. Incoming content or file URIs naming a .pbb file are handled in two places: the launch
 * intent in onResume and later intents in onNewIntent. Both check storage permission, then resolve
 * the URI to a path on a pool thread and hand it to PbbFacadeActivity behind a progress dialog.
 */
package cn.com.syvodor.pbb;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import module.main.app.net.ApiClient;
import app.filepick.FilePickHelper;
import app.filepick.PermissionUtils;
import app.filepick.PickUtils;
import core.app.main.util.PreferenceUtil;

import support.event.bus.message.EventMessage;
import support.log.core.Logger;

import cn.com.valderia.mvp.ui.activity.CoreReadingActivity;
import cn.com.valderia.mvp.ui.activity.EncryptedPageActivity;
import cn.com.valderia.mvp.ui.activity.MinePageActivity;
import cn.com.valderia.mvp.ui.activity.PbbFacadeActivity;
import cn.com.syvodor.bean.event.ConductUIEvent;
import cn.com.syvodor.db.sm.SmDao;
import cn.com.syvodor.main.BaseActivityGroup;
import cn.com.syvodor.pbbonline.thread.ThreadPoolManager;
import cn.com.syvodor.pbbonline.util.OnlineHelper;
import cn.com.syvodor.suizhi.SZDiscoverActivity;
import cn.com.syvodor.suizhi.help.DRMDBHelper;
import cn.com.syvodor.widget.SlideTabHost;

import com.qlk.util.base.BaseApplication;
import com.sz.mobilesdk.common.SdkInitializer;
import com.sz.mobilesdk.util.ActivityUtil;
import com.sz.mobilesdk.util.VersionUtil;
import com.sz.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class HomeActivity extends BaseActivityGroup implements View.OnClickListener {

	/**
	 * Static, so it is not tied to one instance; onDestroy sets it to null, and initTabs and
	 * selectTab rely on bindViews having filled it.
	 */
	public static SlideTabHost homeContainer;

	private ImageView menuOneIcon;
	private ImageView menuTwoIcon;
	private ImageView menuThreeIcon;
	private ImageView menuFourIcon;
	private ImageView menuFiveIcon;

	private TextView menuOneText;
	private TextView menuTwoText;
	private TextView menuThreeText;
	private TextView menuFourText;
	private TextView menuFiveText;
	/**
	 * Created lazily by showProgressDialog and set back to null by dismissProgressDialog, so at
	 * most one dialog is held at a time.
	 */
	private LoadingDialog progressDialog;

	/**
	 * 存储权限请求码
	 */
	private int storagePermissionRequestCode = 10011;

	/**
	 * 缓存当前提示弹窗数量
	 */
	private final AtomicInteger permissionDialogCount = new AtomicInteger();

	/**
	 * 存储客户端token
	 */
	private void saveClientToken() {
		// The token is fetched on the io scheduler and stored under userToken on the main thread
		// inside doOnNext, which is why the onNext consumer is empty; a failure is only logged,
		// and nothing is written to the preference.
		ApiClient.getInstance().getClientToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(clientTokenBean -> PreferenceUtil.putString("userToken", clientTokenBean.getAccessToken())).subscribe(clientTokenBean -> { }, e -> Logger.e("HomeActivity getClientToken onError e is " + e));
	}

	/**
	 * 注册eventBus
	 */
	private void initEventBus() {
		OnlineHelper.init(this);
		// Registers on the de.greenrobot bus, which delivers ConductUIEvent to onEventMainThread;
		// onDestroy unregisters from the same bus. The posts in selectTab and
		// onRequestPermissionsResult go through the separate org.greenrobot bus.
		EventBus.getDefault().register(this);
	}

	/**
	 * 请求读写手机上数据权限
	 */
	private void requestStoragePermission() {
		int readPermission = PermissionUtils.checkReadStoragePermission();
		int writePermission = PermissionUtils.checkWriteStoragePermission();

		// True only when both read and write are granted; otherwise the user either gets a toast
		// or is asked.
		boolean verifyPermissions = PermissionUtils.verifyPermissions(new int[]{readPermission, writePermission});
		if (!verifyPermissions) {
			boolean readStorageFlag = ActivityCompat.shouldShowRequestPermissionRationale(
					this, Manifest.permission.READ_EXTERNAL_STORAGE
			);
			boolean writeStorageFlag = ActivityCompat.shouldShowRequestPermissionRationale(
					this, Manifest.permission.WRITE_EXTERNAL_STORAGE
			);
			// When the system reports that a rationale should be shown for either permission, only
			// a toast appears and no request is made; otherwise the system dialog opens and its
			// answer arrives in onRequestPermissionsResult with storagePermissionRequestCode.
			if (readStorageFlag || writeStorageFlag) {
				Toast.makeText(HomeActivity.this, "您已禁止使用文件资源，请在设置中打开", Toast.LENGTH_SHORT).show();
			} else {
				// 表明用户没有彻底禁止弹出权限请求
				ActivityCompat.requestPermissions(
						this,
						new String[]{
								Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
						},
						storagePermissionRequestCode
				);
			}
		}

		//初始化db
		SmDao.getInstance(this, true).init();

		// Database init and the version check run whether or not permission was granted, and
		// before the user answers, since requestPermissions returns immediately.
		checkAppVersion();
	}

	/**
	 * 检查版本更新，这里现在只有数据库升级
	 */
	private void checkAppVersion() {
		//存储app版本号的preferences store
		SharedPreferences store = getSharedPreferences("APP_VERSION_STORE", MODE_PRIVATE);
		// A first run has no stored value, so the default 1.0.0 is compared instead.
		String oldAppVersion = store.getString("APP_OLD_VERSION", "1.0.0");
		String newAppVersion = VersionUtil.getVersionName(HomeActivity.this);
		// Any difference counts, upgrade or downgrade: stored 1.0.0 against installed 1.2.0 gives
		// a nonzero compareTo and the tables are recreated, while equal strings skip it. The
		// installed version is then stored every time, so the next launch with the same version
		// skips this.
		if (newAppVersion.compareTo(oldAppVersion) != 0) {
			// 版本变化时重新创建数据库表
			new DRMDBHelper(getApplicationContext()).createDBTable();
		}
		//更新本地app版本号
		store.edit().putString("APP_OLD_VERSION", newAppVersion).apply();
	}

	/**
	 * Must run before initTabs and any selectTab call, since those use homeContainer and the menu
	 * views assigned here; all five menu rows share this activity as click listener, dispatched in
	 * onClick.
	 */
	private void bindViews() {
		homeContainer = findViewById(R.id.home_container);

		menuOneIcon = findViewById(R.id.iv_menu_one);
		menuTwoIcon = findViewById(R.id.iv_menu_two);
		menuThreeIcon = findViewById(R.id.iv_menu_three);
		menuFourIcon = findViewById(R.id.iv_menu_four);
		menuFiveIcon = findViewById(R.id.iv_menu_five);

		menuOneText = findViewById(R.id.tv_menu_one);
		menuTwoText = findViewById(R.id.tv_menu_two);
		menuThreeText = findViewById(R.id.tv_menu_three);
		menuFourText = findViewById(R.id.tv_menu_four);
		menuFiveText = findViewById(R.id.tv_menu_five);

		findViewById(R.id.ll_menu_one).setOnClickListener(this);
		findViewById(R.id.ll_menu_two).setOnClickListener(this);
		findViewById(R.id.ll_menu_three).setOnClickListener(this);
		findViewById(R.id.ll_menu_four).setOnClickListener(this);
		findViewById(R.id.ll_menu_five).setOnClickListener(this);
	}

	private void clearTabSelection() {
		menuOneIcon.setSelected(false);
		menuTwoIcon.setSelected(false);
		menuThreeIcon.setSelected(false);
		menuFourIcon.setSelected(false);
		menuFiveIcon.setSelected(false);

		menuOneText.setSelected(false);
		menuTwoText.setSelected(false);
		menuThreeText.setSelected(false);
		menuFourText.setSelected(false);
		menuFiveText.setSelected(false);
	}

	/**
	 * Indexes 0 to 4 match the menu rows in bindViews and the tab order in initTabs; any other
	 * index leaves every menu item unhighlighted yet is still passed to the tab host and
	 * broadcast.
	 */
	private void selectTab(int index) {
		Logger.d("618活动，selectTab " + index);
		clearTabSelection();
		if (index == 0) {
			menuOneIcon.setSelected(true);
			menuOneText.setSelected(true);
		} else if (index == 1) {
			menuTwoIcon.setSelected(true);
			menuTwoText.setSelected(true);
		} else if (index == 2) {
			menuThreeIcon.setSelected(true);
			menuThreeText.setSelected(true);
		} else if (index == 3) {
			menuFourIcon.setSelected(true);
			menuFourText.setSelected(true);
		} else if (index == 4) {
			menuFiveIcon.setSelected(true);
			menuFiveText.setSelected(true);
		}

		homeContainer.setCurrentTabIndex(index);

		Bundle bundleTemp = new Bundle();
		bundleTemp.putInt("currentTab", index);
		// Posts switchHome with the index under currentTab, so listeners hear of every switch,
		// whether from initTabs, onClick or onEventMainThread.
		org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage.create("switchHome", bundleTemp));
	}

	/**
	 * Clearing the field means the next showProgressDialog builds a fresh dialog instead of
	 * reshowing a dismissed one.
	 */
	public void dismissProgressDialog() {
		if (null != progressDialog) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == storagePermissionRequestCode) {
			// An empty grantResults array (a cancelled request) grants nothing. Every
			// outcome is posted so listeners can react to both grant and denial.
			boolean permissionFlag = grantResults.length > 0;
			for (int grantResult : grantResults) {
				if (grantResult != PackageManager.PERMISSION_GRANTED) {
					permissionFlag = false;
					break;
				}
			}
			Bundle bundle = new Bundle();
			// Example: results of granted and denied give false, and two granted give true; the
			// outcome travels under allAllow in a HOME_STORAGE_PER_FLAG message.
			if (permissionFlag) {
				bundle.putBoolean("allAllow", true);
				org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage.create("HOME_STORAGE_PER_FLAG", bundle));
			} else {
				bundle.putBoolean("allAllow", false);
				org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage.create("HOME_STORAGE_PER_FLAG", bundle));
			}
		}
	}

	/**
	 * Adds five tabs in menu order, each built by a factory that starts a child activity in the
	 * local activity manager and returns its decor view; the first and fourth both use
	 * SZDiscoverActivity and differ only in the linkFlag extra.
	 */
	public void initTabs() {
		final Activity homeActivity = this;

		homeContainer.addTab(true, new SlideTabHost.TabViewFactory() {

			@Override
			public View createTabView() {
				Intent intent = new Intent(homeActivity, SZDiscoverActivity.class);
				intent.putExtra("linkFlag", 1);
				// A random UUID is used as the child id, so each creation gets a new id that
				// matches no existing child.
				return getLocalActivityManager().startActivity(UUID.randomUUID().toString(), intent)
						.getDecorView();
			}
		});

		homeContainer.addTab(true, new SlideTabHost.TabViewFactory() {

			@Override
			public View createTabView() {
				Intent intent = new Intent(homeActivity, EncryptedPageActivity.class);
				return getLocalActivityManager().startActivity(UUID.randomUUID().toString(), intent)
						.getDecorView();
			}
		});

		homeContainer.addTab(true, new SlideTabHost.TabViewFactory() {

			@Override
			public View createTabView() {
				Intent intent = new Intent(homeActivity, CoreReadingActivity.class);
				return getLocalActivityManager().startActivity(UUID.randomUUID().toString(), intent)
						.getDecorView();
			}
		});

		homeContainer.addTab(false, new SlideTabHost.TabViewFactory() {

			@Override
			public View createTabView() {
				Intent intent = new Intent(homeActivity, SZDiscoverActivity.class);
				intent.putExtra("linkFlag", 4);
				return getLocalActivityManager().startActivity(UUID.randomUUID().toString(), intent)
						.getDecorView();
			}
		});

		homeContainer.addTab(false, new SlideTabHost.TabViewFactory() {

			@Override
			public View createTabView() {
				Intent intent = new Intent(homeActivity, MinePageActivity.class);
				return getLocalActivityManager().startActivity(UUID.randomUUID().toString(), intent)
						.getDecorView();
			}
		});



		// Makes the third tab, CoreReadingActivity, the initial selection, which also highlights
		// its menu item and posts switchHome.
		selectTab(2);
	}

	private void initPending() {
	}

	/**
	 * Opens the system app-details screen for the given context's package; FLAG_ACTIVITY_NEW_TASK
	 * lets a non-activity context start it.
	 */
	public void openAppSettings(final Context context) {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", context.getPackageName(), null);
		intent.setData(uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Reuses a held dialog, so the activity and text matter only when none exists; a second call
	 * with different text still shows the first text.
	 */
	public LoadingDialog showProgressDialog(Activity activity, String text) {
		if (null == progressDialog) {
			progressDialog = new LoadingDialog(activity, text);
		}
		progressDialog.show();
		return progressDialog;
	}

	/**
	 * The dialog appears only when the counter goes from 0 to 1, and both buttons decrement it;
	 * setCancelable(false) leaves the buttons as the only way to close it, so each close goes
	 * through a decrement.
	 */
	public void showPermissionDialog(String msg) {
		//确保弹框只弹出一次
		if (permissionDialogCount.incrementAndGet() == 1) {
			new AlertDialog.Builder(this)
					.setTitle("需要您开启权限")
					.setMessage(msg)
					.setPositiveButton("设置", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							permissionDialogCount.decrementAndGet();
							dialog.dismiss();
							openAppSettings(HomeActivity.this);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					permissionDialogCount.decrementAndGet();
				}
			}).setCancelable(false)
					.show();
		}
	}

	@Override
	public void onClick(View view) {
		// Maps each menu row to the tab index of the same position; clicks from other views match
		// no case and do nothing.
		switch (view.getId()) {
			case R.id.ll_menu_one:
				selectTab(0);
				break;
			case R.id.ll_menu_two:
				selectTab(1);
				break;
			case R.id.ll_menu_three:
				selectTab(2);
				break;
			case R.id.ll_menu_four:
				selectTab(3);
				break;
			case R.id.ll_menu_five:
				selectTab(4);
				break;
		}
	}

	/**
	 * Runnable for the thread pool: resolves the URI to a file path off the main thread, then
	 * opens PbbFacadeActivity with it on the UI thread. The activity is held weakly and read again
	 * on the UI thread before use.
	 */
	private class CopyFileTask implements Runnable {

		private WeakReference<Activity> activityRef;

		private Uri fileUri;

		public CopyFileTask(Activity activity, Uri fileUri) {
			this.activityRef = new WeakReference<>(activity);
			this.fileUri = fileUri;
		}

		@Override
		public void run() {
			Activity tempActivity = activityRef.get();

			final String filePath = PickUtils.getPathFromUri(tempActivity, fileUri);

			// Being an inner class, this uses HomeActivity's runOnUiThread; the progress dialog
			// shown by onNewIntent or onResume is closed here after the start call.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// activity可能已被回收
					Activity tempActivity = activityRef.get();
					if (null == tempActivity) {
						return;
					}
					//打开PbbFacadeActivity
					Intent intent = new Intent(tempActivity, PbbFacadeActivity.class);
					intent.putExtra("pbbFilePath", filePath);
					tempActivity.startActivity(intent);
					// 关闭进度框
					dismissProgressDialog();
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// bindViews must precede initTabs, which selects a tab and so touches the menu views and
		// homeContainer.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		FilePickHelper.init(this);

		SdkInitializer.init(this);

		saveClientToken();

		initEventBus();
		bindViews();
		initTabs();
		requestStoragePermission();
		initPending();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((BaseApplication) getApplication()).release();
		// Unregisters from the bus used in initEventBus and clears the static tab host so it stops
		// pointing at this activity's views.
		EventBus.getDefault().unregister(this);
		homeContainer = null;
	}

	/**
	 * 跳页面
	 */
	public void onEventMainThread(ConductUIEvent bean) {
		// Event types 52, 53 and 54 switch to tabs 1, 2 and 3; any other type is ignored.
		if (bean.getType() == 52) {
			selectTab(1);
		}
		if (bean.getType() == 53) {
			selectTab(2);
		}
		if (bean.getType() == 54) {
			selectTab(3);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is always consumed and handed to ActivityUtil.handleBack, so the default finish
			// never runs; other keys go to the superclass.
			ActivityUtil.handleBack(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Handles URIs delivered while the activity already exists; this intent is not set as the
		// activity's own, so onResume, which reads getIntent(), never sees it.
		Uri uri = intent.getData();
		Logger.d("HomeActivity onNewIntent uri is " + uri);
		if (null == uri) {
			return;
		}
		String scheme = uri.getScheme();
		// Only content and file URIs are handled, and the name check uses contains: report.pbb
		// matches, and so does report.pbb.bak.
		String fileName = PickUtils.getFileName(this, uri);
		//检测非http/https的scheme
		if (("content".equals(scheme) || "file".equals(scheme))
				&& fileName.contains(".pbb")) {
			//检测读写权限
			int readPermission = PermissionUtils.checkReadStoragePermission();
			int writePermission = PermissionUtils.checkWriteStoragePermission();

			boolean verifyPermissions = PermissionUtils.verifyPermissions(new int[]{readPermission, writePermission});
			// Without both storage permissions the settings dialog is shown and the file is not
			// copied.
			if (!verifyPermissions) {
				showPermissionDialog("允许鹏保宝访问您设备上的照片、媒体内容和文件权限");
				return;
			}
			//打开弹框
			showProgressDialog(this, "文件拷贝中...");
			// The progress dialog shown just before is closed by CopyFileTask once it starts
			// PbbFacadeActivity.
			CopyFileTask copyFileTask = new CopyFileTask(this, uri);
			ThreadPoolManager.getInstance().execute(copyFileTask);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Clearing the launch intent's data means onResume handles a launch URI once; without
			// it every return to this screen would copy and open the same file again.
			getIntent().setData(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Mirrors onNewIntent for the launch intent's URI; exceptions from resolving the name
			// or starting the copy are printed and swallowed.
			Logger.d("HomeActivity onResume getIntent().getData() is " + getIntent().getData());
			Uri uri = getIntent().getData();
			if (null == uri) {
				return;
			}
			String scheme = uri.getScheme();
			String fileName = PickUtils.getFileName(this, uri);
			//检测非http/https的scheme
			if (("content".equals(scheme) || "file".equals(scheme))
					&& fileName.contains(".pbb")) {
				//检测读写权限
				int readPermission = PermissionUtils.checkReadStoragePermission();
				int writePermission = PermissionUtils.checkWriteStoragePermission();

				boolean verifyPermissions = PermissionUtils.verifyPermissions(new int[]{readPermission, writePermission});
				if (!verifyPermissions) {
					showPermissionDialog("允许鹏保宝访问您设备上的照片、媒体内容和文件权限");
					return;
				}
				//打开弹框
				showProgressDialog(this, "文件拷贝中...");
				CopyFileTask copyFileTask = new CopyFileTask(this, uri);
				ThreadPoolManager.getInstance().execute(copyFileTask);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
