/*
 * Drawer panel with five entry points: the netdisk listing, two external messaging apps, a local
 * file picker and SZ reading. Each tap posts its action with a 300 ms delay, and for most entries
 * the host CoreReadingActivity is told at once that the drawer is closed. Local file opening
 * depends on SDK level: above Android 10 it goes straight to the system content chooser, otherwise
 * a bottom sheet offers the in-app file finder, which needs storage permissions, or the same
 * chooser. Chooser results return to the host activity under request code 400.
 */
package cn.com.valderia.mvp.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.filepick.PermissionUtils;

import base.app.core.util.LoginHelper;
import core.app.main.util.PreferenceUtil;

import support.log.core.Logger;

import cn.com.valderia.mvp.ui.activity.CoreReadingActivity;
import cn.com.valderia.mvp.ui.activity.SZReadingActivity;
import cn.com.valderia.mvp.ui.activity.WebDiskFilesActivity;
import cn.com.valderia.oldreader.sm.FindFileActivity;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.pbbonline.util.ActivityStarter;

import com.sz.mobilesdk.util.SystemUtil;

/**
 * Set in initViews from the inflated drawer layout; all five use this fragment as their click
 * listener.
 */
public class PbbDrawerFrament extends Fragment implements View.OnClickListener {
    private LinearLayout baiduDiskButton;
    private LinearLayout qqButton;
    private LinearLayout wxButton;
    private LinearLayout localFileButton;
    private LinearLayout szFileButton;

    private void openSzReading() {
        Intent intent = new Intent(getActivity(), SZReadingActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * An empty "bdCode" preference counts as not logged in and shows the login dialog; otherwise
     * the listing opens with onlyDisplayPbb false, so it shows every file.
     */
    private void openBaiduDisk() {
        String bdCode = PreferenceUtil.getString("bdCode");
        Logger.d("bdCode is " + bdCode);
        if (TextUtils.isEmpty(bdCode)) {
            LoginHelper.showLoginDialog(getActivity(), true);
        } else {
            Intent intent = new Intent(getActivity(), WebDiskFilesActivity.class).putExtra("onlyDisplayPbb", false);
            getActivity().startActivity(intent);
        }
    }

    private void openLocalFilePicker() {

        // Greater than Q means API 30 and above, where only the system chooser is offered.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");//无类型限制
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            Intent chooser = Intent.createChooser(intent, null);
            notifyCoreReading(false);
            // Started from the activity rather than the fragment, so the result arrives in the
            // activity's onActivityResult with request code 400.
            getActivity().startActivityForResult(chooser, 400);
        } else {
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialog);
            View bottomDialog = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bottom_dialog, null);
            bottomSheetDialog.setContentView(bottomDialog);
            bottomSheetDialog.show();

            View tvLocalFile = bottomDialog.findViewById(R.id.dialog_tv_local_file);
            View tvSystemFile = bottomDialog.findViewById(R.id.dialog_tv_system_file);
            View tvCancel = bottomDialog.findViewById(R.id.dialog_tv_cancel);

            tvLocalFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        Toast.makeText(getActivity(), "高版本系统不支持", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // If either storage permission is not granted, the sheet closes and a
                        // dialog points to app settings; the file finder is not started.
                        if (!PermissionUtils.verifyPermissions(new int[]{
                                PermissionUtils.checkReadStoragePermission()
                                , PermissionUtils.checkWriteStoragePermission()}))
                        {
                            // 授权提示
                            bottomSheetDialog.cancel();
                            showPermissionDialog("允许鹏保宝访问您设备上的照片、媒体内容和文件权限");
                            return;
                        }
                    }

                    // The drawer is marked closed before the finder starts and the sheet is
                    // dismissed.
                    notifyCoreReading(false);
                    ActivityStarter.start(getActivity(), FindFileActivity.class);
                    bottomSheetDialog.cancel();
                }
            });

            tvSystemFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyCoreReading(false);
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");//无类型限制
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    Intent chooser = Intent.createChooser(intent, null);
                    // Uses the same request code 400 as the direct chooser path, so the activity
                    // handles both alike.
                    getActivity().startActivityForResult(chooser, 400);

                    bottomSheetDialog.cancel();
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.cancel();
                }
            });

        }
    }

    private void openQq() {
        // Checks that the app is installed before asking the package manager for its launch intent
        // by package name.
        boolean installed = SystemUtil.isQqInstalled(getContext());
        if (!installed) {
            Toast.makeText(getContext(), "QQ没有安装", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(launchIntent);
    }

    private void openWeChat() {

        boolean installed = SystemUtil.isWechatInstalled(getContext());
        if (!installed) {
            Toast.makeText(getContext(), "微信没有安装", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(launchIntent);
    }

    /**
     * No-op when the fragment is detached (null activity) or hosted by any activity other than
     * CoreReadingActivity.
     */
    private void notifyCoreReading(boolean isOpen) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof CoreReadingActivity) {
                ((CoreReadingActivity) activity).setDrawerOpen(isOpen);
            }
        }
    }

    /**
     * Called from onCreateView; every one of the five ids must exist in the drawer layout.
     */
    protected void initViews(View view) {
        baiduDiskButton = view.findViewById(R.id.baidu_netdisk_pbb);
        qqButton = view.findViewById(R.id.qq_open_inpbb);
        wxButton = view.findViewById(R.id.wx_open_inpbb);
        localFileButton = view.findViewById(R.id.local_open_inpbb);

        szFileButton = view.findViewById(R.id.sz_open_file);
        baiduDiskButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        wxButton.setOnClickListener(this);
        localFileButton.setOnClickListener(this);
        szFileButton.setOnClickListener(this);
    }

    /**
     * Opens this app's system details page, where the user can grant the storage permissions
     * refused earlier.
     */
    public void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 显示授权对话框
     * msg 提示信息
     */
    public void showPermissionDialog(String msg) {

        // The dialog cannot be dismissed by tapping outside; the positive button opens app
        // settings and the negative button only closes it.
        new AlertDialog.Builder(getActivity())
                .setTitle("需要您开启权限")
                .setMessage(msg)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openAppSettings(getActivity());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(false)
                .show();

    }

    @Override
    public void onClick(View v) {
        // Each action is delayed 300 ms through the button's handler, while the drawer-closed
        // notice below runs right away.
        switch (v.getId()) {
            case R.id.baidu_netdisk_pbb:
                baiduDiskButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openBaiduDisk();
                    }
                }, 300);
                break;
            case R.id.qq_open_inpbb:
                qqButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openQq();
                    }
                }, 300);

                break;
            case R.id.wx_open_inpbb:
                localFileButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openWeChat();
                    }
                }, 300);

                break;
            case R.id.local_open_inpbb:
                localFileButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openLocalFilePicker();
                    }
                }, 300);

                break;
            case R.id.sz_open_file:
                szFileButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openSzReading();
                    }
                }, 300);

                break;
            default:
                break;
        }

        // The local-file entry is skipped here; the system picker or the sheet's options send the
        // close notice.
        if (v.getId() != R.id.local_open_inpbb)
            notifyCoreReading(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, as onCreateView requires, and wired before being returned.
        View rootView = inflater.inflate(R.layout.coreread_drawerlayout, container, false);
        initViews(rootView);
        return rootView;
    }
}
