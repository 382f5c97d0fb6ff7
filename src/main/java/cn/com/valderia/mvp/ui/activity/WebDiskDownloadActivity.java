/*
 * Lists the files already downloaded from the web disk, loaded through a WebDiskDownloadPresenter
 * that createPresenter builds. Before building it, createPresenter requests read and write storage
 * access when either is missing. If that request is denied and the system would give no rationale
 * for one of the two permissions, a blocking dialog opens whose button closes the screen. Results
 * come back through showFileList, which ends the refresh, calls setShowOnlyDownloaded(true) on
 * each non-null entry and hands the whole list to the base class as a single page.
 */
package cn.com.valderia.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import core.app.main.mvp.contract.WebDiskDownloadView;
import app.filepick.PermissionUtils;
import common.app.base.util.AppNavigator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.valderia.bean.BDFileListBean;
import cn.com.valderia.mvp.model.WebDiskDownloadModel;
import cn.com.valderia.mvp.presenter.WebDiskDownloadPresenter;
import cn.com.valderia.mvp.ui.adapter.WebDiskFilesAdapter;
import cn.com.syvodor.pbb.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.annotation.LoadViewInject;
import com.genialsir.projectplanner.mvp.view.LoadHelperActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@LoadViewInject(recyclerViewID = R.id.rv_web_disk_download,
        refreshViewID = R.id.srl_web_disk_download)
@ContentViewInject(contentViewID = R.layout.activity_web_disk_download)
public class WebDiskDownloadActivity extends LoadHelperActivity<WebDiskDownloadPresenter, BDFileListBean> implements
        WebDiskDownloadView {

    @BindView(R.id.iv_go_homepage) ImageView ivGoHomepage;
    @BindView(R.id.tv_web_disk_title) TextView tvWebDiskTitle;
    @BindView(R.id.iv_web_disk_download) ImageView ivWebDiskDownloaded;
    @BindView(R.id.iv_web_disk_switch_style) ImageView ivWebDiskSwitchStyle;

    /**
     * Read from the launching intent in initData; it is null when the extra is absent.
     */
    private String upperDirectoryPath;


    // keeps the permission dialog from being shown more than once at a time
    private final AtomicInteger dialogShowCount = new AtomicInteger();

    private void showPermissionDialog(String message) {
        // Only the call that raises the count from 0 to 1 builds a dialog; calls made while the
        // dialog is up only raise the count further.
        if (dialogShowCount.incrementAndGet() == 1) {
            new AlertDialog.Builder(this)
                    .setTitle("需要您开启权限")
                    .setMessage(message)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The count is lowered before the activity finishes. The dialog cannot
                            // be cancelled, so this button is its only way out.
                            dialogShowCount.decrementAndGet();
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    protected void onLoadError() {

    }

    @Override
    public void loadData() {
        // Only ends the refresh state on refreshView; no data is fetched here.
        finishRefresh(refreshView);
    }

    @Override
    public void showFileList(List<BDFileListBean> data) {
        loadData();
        if (data == null) {
            // With no list, paging is marked finished and setListData is not called.
            quickAdapter.loadMoreEnd();
            return;
        }

        // Null entries are skipped here but still passed to setListData.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null) {
                data.get(i).setShowOnlyDownloaded(true);
            }
        }

        setListData(data);
        // The whole list arrives in one call, so paging is marked finished right after the list is
        // set.
        quickAdapter.loadMoreEnd();
    }

    @Override
    protected BaseQuickAdapter<BDFileListBean, BaseViewHolder> createAdapter() {
        // Passes true only when upperDirectoryPath is neither null nor empty; for a missing extra
        // it passes false.
        return new WebDiskFilesAdapter(!TextUtils.isEmpty(upperDirectoryPath), null);
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void initData() {
        upperDirectoryPath = getIntent().getStringExtra("upperDirectoryPath");
    }

    @Override
    protected void initListener() {
        ivGoHomepage.setOnClickListener(this);
        ivWebDiskSwitchStyle.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        tvWebDiskTitle.setText(R.string.current_downloaded_file);
        // The download and switch-style icons are hidden on this screen, and only the title text
        // changes.
        ivWebDiskDownloaded.setVisibility(View.GONE);
        ivWebDiskSwitchStyle.setVisibility(View.GONE);
    }

    @Override
    protected void loadFirstPage() {
        // Starts the file load. This relies on presenter having been set in createPresenter.
        presenter.loadWebDiskFiles();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // Only the homepage icon has a case; any other id, including the switch-style icon, falls
        // to default and does nothing here.
        switch (view.getId()) {
            case R.id.iv_go_homepage:
                AppNavigator.backToHomepage();
                break;
            default:
                break;
        }
    }

    /**
     * Bound to the back button by WebDiskDownloadActivity_ViewBinding, not by initListener.
     */
    @OnClick(R.id.iv_go_back)
    public void onFinish() {
        getActivity().finish();
    }


    @Override
    public void createPresenter() {
        // The request is made only when at least one of the two storage permissions is not
        // granted.
        if (!PermissionUtils.verifyPermissions(new int[]{PermissionUtils.checkReadStoragePermission(),
                PermissionUtils.checkWriteStoragePermission()})) {
            PermissionUtils.requestPermissions(new PermissionUtils.PermissionCallback() {
                @Override
                public void onDenied(List<String> perms) {
                    // The dialog opens when at least one of the two permissions would get no
                    // rationale from the system, as after a denial with don't-ask-again.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(WebDiskDownloadActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            || !ActivityCompat.shouldShowRequestPermissionRationale(WebDiskDownloadActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showPermissionDialog("百度文件下载需要访问储存权限，请在设置里面授权");
                    }
                }

                @Override
                public void onFinished() {

                }
            }, new RxPermissions(this), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE);
        }

        // These steps run whether or not the permissions were granted, so the presenter exists
        // even while the request is still pending.
        AppNavigator.addActivity(this);
        presenter = new WebDiskDownloadPresenter(new WebDiskDownloadModel(), this);
    }

}
