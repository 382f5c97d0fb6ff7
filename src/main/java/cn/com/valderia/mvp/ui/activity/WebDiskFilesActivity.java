/*
 * Shows the user's Baidu web-disk file list and lets them switch it between a vertical list and a
 * 3-column grid. initData reads the launch extras and registers a local receiver for
 * download-status broadcasts, and loadData then asks the presenter for one of three listings. The
 * presenter answers through showFileList, which keeps the list and hands it to the base class's
 * adapter. switchStyle rebuilds the layout manager and adapter over that same list, and the
 * receiver updates single rows through whichever adapter is current until onDestroy unregisters
 * it.
 */
package cn.com.valderia.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import common.app.base.mvp.contract.WebDiskFilesView;
import common.app.base.util.AppNavigator;
import pbb.app.common.util.MessageUtil;
import app.filepick.PermissionUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.valderia.bean.BDFileListBean;
import cn.com.valderia.bean.WebDiskFilesBean;
import cn.com.valderia.mvp.model.WebDiskFilesModel;
import cn.com.valderia.mvp.presenter.WebDiskFilesPresenter;
import cn.com.valderia.mvp.ui.adapter.WebDiskFilesAdapter;
import cn.com.valderia.receiver.DownloadStatusReceiver;
import cn.com.syvodor.pbb.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.annotation.LoadViewInject;
import com.genialsir.projectplanner.mvp.view.LoadHelperActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 我的百度网盘中的文件列表
 */
@ContentViewInject(contentViewID = R.layout.activity_web_disk_files)
@LoadViewInject(recyclerViewID = R.id.rv_web_disk_files,
                refreshViewID = R.id.srl_web_disk_files )
public class WebDiskFilesActivity extends LoadHelperActivity<WebDiskFilesPresenter,BDFileListBean>
        implements WebDiskFilesView {
    @BindView(R.id.iv_go_homepage)
    ImageView ivGoHomepage;
    @BindView(R.id.iv_web_disk_download)
    ImageView ivWebDiskDownload;
    @BindView(R.id.iv_web_disk_switch_style)
    ImageView ivWebDiskSwitchStyle;
    @BindView(R.id.tv_web_disk_quit)
    TextView tvWebDiskQuit;
    /**
     * Typed handle on the same object as the base class's quickAdapter. switchStyle reassigns both
     * together, so the receiver and the base class always work on the adapter that is on screen.
     */
    private WebDiskFilesAdapter adapter;
    /**
     * Set only by showFileList. switchStyle rewrites the item types of this same list in place and
     * hands it to the new adapter.
     */
    private List<BDFileListBean> fileList;//接口调用的文件列表
    /**
     * Read from the launch intent. It picks the presenter request, hides the style-switch button
     * and is passed to every adapter that is built.
     */
    private boolean onlyDisplayPbb;//是否仅展示私密宝加密文件
    /**上一层文件夹的地址*/
    private String upperDirectoryPath;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Starts true to match the vertical LinearLayoutManager that showFileList installs.
     */
    private boolean listStyle = true;
    /**
     * Counts how many times a permission dialog was requested. Only the call that brings it to 1
     * shows a dialog, and the dialog's button lowers it again.
     */
    private final AtomicInteger permissionDialogCount = new AtomicInteger();//为了避免显示多个询问是否有权限的对话框

    @Override
    protected BaseQuickAdapter<BDFileListBean, BaseViewHolder> createAdapter() {
        // Starts with no data, because rows arrive later through setListData in showFileList.
        return new WebDiskFilesAdapter(onlyDisplayPbb,null);
    }

    @Override
    protected void initData() {
        // Missing extras fall back to false and null, which leads loadData to the root listing.
        onlyDisplayPbb = getIntent().getBooleanExtra("onlyDisplayPbb",false);
        upperDirectoryPath = getIntent().getStringExtra("upperDirectoryPath");
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        registerDownloadReceiver();
    }

    private void registerDownloadReceiver() {
        // LocalBroadcastManager only delivers broadcasts sent inside this process.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("downloadStatusFlag");//只有持有相同的action的接受者才能接收此广播
        localBroadcastManager.registerReceiver(downloadStatusReceiver, intentFilter);
    }

    @Override
    protected void initExtraViews() {

    }

    @Override
    protected void initListener() {
        // These four views route to onClick. The back button is wired separately through the
        // @OnClick binding on onFinish.
        ivGoHomepage.setOnClickListener(this);
        ivWebDiskDownload.setOnClickListener(this);
        ivWebDiskSwitchStyle.setOnClickListener(this);
        tvWebDiskQuit.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        ivWebDiskDownload.setVisibility(View.VISIBLE);
        ivWebDiskSwitchStyle.setVisibility(onlyDisplayPbb?View.GONE:View.VISIBLE);
        //如果当前仅展示私密宝加密文件，则只能是平铺方式展示
        adapter = (WebDiskFilesAdapter) quickAdapter;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void loadData() {
        // The private-file mode wins over any path. With onlyDisplayPbb true it calls
        // getPbbFileList("6"), with false and path "docs" it calls getFileList("docs"), and with
        // false and a null or empty path it calls getRootFileList.
        if(!TextUtils.isEmpty(upperDirectoryPath) || onlyDisplayPbb)
        {
            if(onlyDisplayPbb)
                presenter.getPbbFileList("6");//如果是看百度网盘中的私密宝，始终以私密宝文件夹的目录请求文件列表
            else
                presenter.getFileList(upperDirectoryPath);
        }
        else
            presenter.getRootFileList();//默认请求根目录
    }

    @Override
    public void onClick(View v) {
        // The base class's click handling runs before the cases below.
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.iv_go_homepage:
                AppNavigator.backToHomepage();
                break;
            case R.id.iv_web_disk_switch_style:
                // The switch runs synchronously inside this click, so the refresh indicator is
                // started and stopped around it in the same call.
                showLoading();
                switchStyle();
                hideLoading();
                break;
            case R.id.tv_web_disk_quit:
                presenter.quitWebDisk();
                break;
            case R.id.iv_web_disk_download:
                // The download screen gets the same "6" literal that loadData uses in private-file
                // mode, and an empty string otherwise.
                startActivity(new Intent(getActivity(),WebDiskDownloadActivity.class).putExtra("upperDirectoryPath",onlyDisplayPbb?"6":""));
                break;
        }
    }

    //动态取消注册广播
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the receiver gets no broadcasts after the
        // activity is destroyed.
        localBroadcastManager.unregisterReceiver(downloadStatusReceiver);
    }

    @Override
    public boolean isOnlyDisplayPbb() {
        return onlyDisplayPbb;
    }

    @OnClick(R.id.iv_go_back)
    public void onFinish()
    {
        getActivity().finish();
    }

    @Override
    public void createPresenter() {
        String [] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // verifyPermissions checks both storage results together. If either is missing, both are
        // requested through RxPermissions, and the presenter below is still created without
        // waiting for the answer.
        if(!PermissionUtils.verifyPermissions(new int[]{PermissionUtils.checkReadStoragePermission(),PermissionUtils.checkWriteStoragePermission()}))
        {
            PermissionUtils.requestPermissions(new PermissionUtils.PermissionCallback() {
                @Override
                public void onFinished() {

                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    // Android reports no rationale once the user has chosen not to be asked again.
                    // So if either permission returns false here, the dialog appears, and its
                    // button closes the activity.
                    boolean denyReminder = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) &&
                            ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if(!denyReminder)
                    {
                        showPermissionDialog("百度文件下载需要访问储存权限，请在设置里面授权");
                    }
                }
            },new RxPermissions(getActivity()),permissions);
        }
        AppNavigator.addActivity(getActivity());
        presenter = new WebDiskFilesPresenter(new WebDiskFilesModel(),this);
    }

    /**
     * 服务器返回文件列表展示
     * @param list 文件列表数据，为空时只结束加载状态
     */
    @Override
    public void showFileList(WebDiskFilesBean list) {
        // A null result only stops the refresh indicator and leaves the current rows and layout as
        // they are.
        if(list != null)
        {
            // Every new result resets to a vertical list, and listStyle to true to match.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
            rv.setLayoutManager(layoutManager);
            listStyle = true;
            // Kept so that switchStyle can rebuild the adapter over the same objects.
            fileList = list.getBdFileList();
            setListData(fileList);
            // The whole listing comes in one response, so load-more is closed straight away.
            quickAdapter.loadMoreEnd();//显示已加载完所有项
        }
        else
        {
            hideLoading();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        MessageUtil.showMessage(getActivity(),message);
    }

    @Override
    public void showLoading() {
        beginRefresh(refreshView);
    }

    @Override
    public void hideLoading() {
        finishRefresh(refreshView);
    }

    /**
     * 点击切换风格按钮，改变风格
     */
    private void switchStyle() {
        // listStyle true means the list layout: it pairs with LinearLayoutManager and item type 0.
        // False pairs with the 3-column grid and type 1.
        listStyle = ! listStyle;
        // With a null or empty list only the flag flips, and the layout manager and adapter stay
        // unchanged.
        if(fileList != null && fileList.size() > 0)
        {
            for (int i = 0; i < fileList.size(); i++) {
                // Example: going from true to false sets every item to type 1, and the branch
                // below installs a GridLayoutManager with 3 columns.
                fileList.get(i).setShowItemType(listStyle ? 0 : 1);//表明列表还是网格样式，0 为列表样式，1 为网格样式
            }
            // Clears the child views left by the old layout before the new layout manager and
            // adapter are attached.
            rv.removeAllViews();
            RecyclerView.LayoutManager layoutManager;
            if(!listStyle)
            {
                layoutManager = new GridLayoutManager(getActivity(),3);
            }
            else
            {
                layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
            }
            rv.setLayoutManager(layoutManager);
            // A new adapter is built over the same fileList, so it renders the item types set
            // above.
            quickAdapter = adapter = new WebDiskFilesAdapter(onlyDisplayPbb,fileList);
            rv.setAdapter(quickAdapter);
            quickAdapter.notifyDataSetChanged();
        }
    }

    private void showPermissionDialog(String message) {
        // Example: the first call takes the count from 0 to 1 and shows the dialog, while a call
        // made while it is showing takes the count to 2 and shows nothing.
        if(permissionDialogCount.incrementAndGet() == 1)//一个时间只弹出一个是否有权限的对话框
            new AlertDialog.Builder(this)
                    .setTitle("需要您开启权限")
                    .setMessage(message)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionDialogCount.decrementAndGet();
                            dialog.dismiss();
                            // Pressing the button closes this screen, since the user is asked to
                            // grant storage access in settings.
                            finish();
                        }
                    })
                    .setCancelable(false).show();
    }

    /**
     * Created with the activity, so it already exists when initData registers it.
     */
    private DownloadStatusReceiver downloadStatusReceiver = new DownloadStatusReceiver() {
        @Override
        protected void onDownloadStatusChanged(BDFileListBean bean) {
            // Updates the single row matching the broadcast bean, using the adapter on the list
            // (initView's, or the one switchStyle built).
            adapter.refreshItem(bean);
        }
    };
}
