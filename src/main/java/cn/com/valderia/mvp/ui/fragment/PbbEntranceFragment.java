/*
 * Lists file entries in a pull-to-refresh recycler view, filtered by five category tabs, with a
 * row for the most recently read file and an edit mode for checking and deleting entries.
 * onRefresh, which each tab click calls, and the EventBus handler ask the presenter to reload
 * using the shared categoryType and showAllCategories pair. initPbbSourceData, showLoading and
 * hideLoading are the view callbacks that fill the list and drive the refresh spinner. Edit mode
 * swaps the category bar for the edit controls and sets checkbox and checked flags on the
 * adapter's beans, which confirmDelete and deleteSelectedFiles then read. The fragment registers
 * with EventBus in createPresenter, unregisters in onDestroy, and touches the host only when it is
 * a CoreReadingActivity.
 */
package cn.com.valderia.mvp.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import module.main.app.mvp.contract.PbbEntranceView;
import core.app.main.util.PreferenceUtil;
import cn.com.syvodor.main.adapter.FileIconHelper;
import pbb.app.common.util.MessageUtil;
import lib.app.core.util.ViewStateUtil;
import app.filepick.PermissionUtils;

import butterknife.BindView;

import support.event.bus.message.EventMessage;
import support.log.core.Logger;

import cn.com.valderia.bean.PbbSourceBean;
import cn.com.valderia.mvp.model.PbbEntranceModel;
import cn.com.valderia.mvp.presenter.PbbEntrancePresenter;
import cn.com.valderia.mvp.ui.activity.CoreReadingActivity;
import cn.com.valderia.mvp.ui.adapter.PbbEntranceAdapter;
import cn.com.valderia.mvp.ui.view.popup.CategoryPopup;
import cn.com.valderia.mvp.ui.view.dialog.DoubleBtnDialog;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.pbb.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.annotation.LoadViewInject;
import com.genialsir.projectplanner.mvp.view.LoadHelperFragment;
import com.qlk.util.tool.Util;
import com.sz.view.dialog.LoadingDialog;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The layout and the recycler and refresh view IDs are declared here for LoadHelperFragment, whose
 * adapter, refreshView, setListData, beginRefresh and finishRefresh the methods below use.
 * categoryType and showAllCategories together choose the list filter. hasData decides whether
 * onEditClick may enter edit mode. allStorageAllowed decides whether an empty result opens the
 * host's drawer. loadAttempts counts onRefresh calls so that the first refresh without permission
 * shows no dialog.
 */
@ContentViewInject(contentViewID = R.layout.fragment_pbb_entrance)
@LoadViewInject(recyclerViewID = R.id.rv_pbb_entrance, refreshViewID = R.id.srl_pbb_entrance)
public class PbbEntranceFragment extends LoadHelperFragment<PbbEntrancePresenter, PbbSourceBean> implements PbbEntranceView {

    // 进去PBB文件搜索框
    @BindView(R.id.et_pbb_search_entrance)
    EditText etPbbSearchEntrance;
    // 进去PBB往日数据记录
    @BindView(R.id.tv_pbb_history)
    TextView tvPbbHistory;
    // PBB分类
    @BindView(R.id.ll_reading_category)
    LinearLayout llReadingCategory;
    // 控制是否已经是全选
    private boolean selectAll = true;
    // 编辑控制栏
    @BindView(R.id.rl_redact_control)
    RelativeLayout rlRedactControl;
    // 进入编辑模式取消按钮
    @BindView(R.id.tv_redact_cancel)
    TextView tvRedactCancel;
    // 进入编辑状态下全选按钮
    @BindView(R.id.tv_redact_selected)
    TextView tvRedactSelected;
    // 进入编辑状态下删除按钮
    @BindView(R.id.tv_redact_delete)
    TextView tvRedactDelete;
    // 进入编辑状态下退出按钮
    @BindView(R.id.tv_redact_quit)
    TextView redactQuit;
    // 进入编辑状态下进行的操作分组
    @BindView(R.id.ll_redact_group)
    LinearLayout llRedactGroup;
    // 是否展示全部分类
    private boolean showAllCategories = true;
    // 加载次数
    private Integer loadAttempts = 0;
    // 搜索分类条件
    private String categoryType = "0";
    // 界面列表数据是否加载成功标志
    private boolean hasData = false;
    // 记录权限申请的标志位
    private final AtomicInteger permissionRequests = new AtomicInteger();
    // 存储权限授权标志位
    private boolean allStorageAllowed = false;

    // PBB目录数据为空
    @BindView(R.id.pbb_is_empty_rl)
    RelativeLayout pbbIsEmptyRL;
    // 全部分类
    @BindView(R.id.ll_menu_all)
    LinearLayout llMenuAll;
    @BindView(R.id.iv_menu_all)
    ImageView ivMenuAll;
    @BindView(R.id.tv_menu_all)
    TextView tvMenuAll;
    // 喜欢分类
    @BindView(R.id.ll_menu_like)
    LinearLayout llMenuLike;
    @BindView(R.id.iv_menu_like)
    ImageView ivMenuLike;
    @BindView(R.id.tv_menu_like)
    TextView tvMenuLike;
    // 文档分类
    @BindView(R.id.ll_menu_doc)
    LinearLayout llMenuDoc;
    @BindView(R.id.iv_menu_doc)
    ImageView ivMenuDoc;
    @BindView(R.id.tv_menu_doc)
    TextView tvMenuDoc;
    // 音频分类
    @BindView(R.id.ll_menu_audio)
    LinearLayout llMenuAudio;
    @BindView(R.id.iv_menu_audio)
    ImageView ivMenuAudio;
    @BindView(R.id.tv_menu_audio)
    TextView tvMenuAudio;
    // 视频分类
    @BindView(R.id.ll_menu_video)
    LinearLayout llMenuVideo;
    @BindView(R.id.iv_menu_video)
    ImageView ivMenuVideo;
    @BindView(R.id.tv_menu_video)
    TextView tvMenuVideo;
    // 查看最近记录
    @BindView(R.id.rl_pbb_recently_read)
    RelativeLayout rlPbbRecentlyRead;
    @BindView(R.id.iv_pbb_recently_review)
    ImageView ivPbbRecentlyReview;
    @BindView(R.id.tv_pbb_recently_file_name)
    TextView tvPbbRecentlyFileName;
    /**
     * Read from the recentReadingFilePath preference by refreshRecentRead; the recent row's click
     * passes this value to the presenter, so it reflects the last refresh, not the preference at
     * click time.
     */
    private String recentFilePath;

    /**
     * Clicking it asks a CoreReadingActivity host to open its drawer; it has no other effect.
     */
    @BindView(R.id.entery_file)
    Button enteryFileBtn;

    // 悬浮框
    private CategoryPopup categoryPopup;
    //loading
    private LoadingDialog loadingDialog;



    @Override
    public void createPresenter() {
        // This registration pairs with the unregister in onDestroy; EventBus throws if the same
        // subscriber is registered twice, so this must run once per instance.
        EventBus.getDefault().register(this);
        this.presenter = new PbbEntrancePresenter(new PbbEntranceModel(), this);
    }

    /**
     * Only the recent-read row is filled here; the list itself comes from onRefresh and the
     * presenter callbacks.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        //界面初始化
        refreshRecentRead();
    }

    @Override
    protected void initViews() {
        // The All tab starts selected, matching the field defaults of categoryType "0" and
        // showAllCategories true; in every setSelected call the chosen tab's icon and label pair
        // comes first, followed by the other four pairs.
        ViewStateUtil.setSelected(ivMenuAll,tvMenuAll, ivMenuLike,tvMenuLike,ivMenuDoc,tvMenuDoc,ivMenuAudio,tvMenuAudio,ivMenuVideo,tvMenuVideo);
        categoryPopup = new CategoryPopup(getHostActivity());
        // The like tab's label is replaced at runtime with the image string, so the layout text is
        // not what is shown.
        tvMenuLike.setText( getString(R.string.image) );
    }

    /**
     * Every view registered here routes to onClick below, which switches on the view ID.
     */
    @Override
    protected void initListeners() {
        //监听事件
        etPbbSearchEntrance.setOnClickListener(this);
        tvPbbHistory.setOnClickListener(this);
        llMenuAll.setOnClickListener(this);
        llMenuLike.setOnClickListener(this);
        llMenuDoc.setOnClickListener(this);
        llMenuAudio.setOnClickListener(this);
        llMenuVideo.setOnClickListener(this);
        tvRedactCancel.setOnClickListener(this);
        tvRedactSelected.setOnClickListener(this);
        tvRedactDelete.setOnClickListener(this);
        redactQuit.setOnClickListener(this);
        rlPbbRecentlyRead.setOnClickListener(this);
        enteryFileBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.entery_file:{
                FragmentActivity ac=getHostActivity();
                // instanceof is already false for null, so the drawer opens only when the host is
                // a CoreReadingActivity; otherwise the click does nothing.
                if(ac!=null&&ac instanceof CoreReadingActivity){
                    CoreReadingActivity activity=(CoreReadingActivity)ac;
                    activity.setDrawerOpen(true);
                }
                break;
            }

            case R.id.et_pbb_search_entrance:
                //点击跳转搜索界面
                presenter.openSearch();
                break;
            case R.id.tv_pbb_history:
                //点击跳转往日记录条件查询控件
                presenter.showPickerDialog();
                break;
            case R.id.ll_menu_all:
                //设置分类选中状态
                ViewStateUtil.setSelected(ivMenuAll,tvMenuAll, ivMenuLike,tvMenuLike,ivMenuDoc,tvMenuDoc,ivMenuAudio,tvMenuAudio,ivMenuVideo,tvMenuVideo);
                //切换分类触发刷新pbb列表
                showAllCategories = true;
                // categoryType and showAllCategories are read by onRefresh, so they are set
                // before it is called. "0" goes with showAllCategories true; the other tabs use
                // "1" to "4" with false.
                categoryType = "0";
                //加载列表数据
                onRefresh();
                break;
            case R.id.ll_menu_like:
                //设置分类选中状态
                ViewStateUtil.setSelected(ivMenuLike,tvMenuLike, ivMenuAll,tvMenuAll,ivMenuDoc,tvMenuDoc,ivMenuAudio,tvMenuAudio,ivMenuVideo,tvMenuVideo);
                //切换分类触发刷新pbb列表
                showAllCategories = false;
                categoryType = "4";
                //加载列表数据
                onRefresh();
                break;
            case R.id.ll_menu_doc:
                //设置分类选中状态
                ViewStateUtil.setSelected(ivMenuDoc,tvMenuDoc, ivMenuAll,tvMenuAll,ivMenuLike,tvMenuLike,ivMenuAudio,tvMenuAudio,ivMenuVideo,tvMenuVideo);
                //切换分类触发刷新pbb列表
                showAllCategories = false;
                categoryType = "1";
                //加载列表数据
                onRefresh();
                break;
            case R.id.ll_menu_audio:
                //设置分类选中状态
                ViewStateUtil.setSelected(ivMenuAudio,tvMenuAudio, ivMenuAll,tvMenuAll,ivMenuLike,tvMenuLike, ivMenuDoc,tvMenuDoc,ivMenuVideo,tvMenuVideo);
                //切换分类触发刷新pbb列表
                showAllCategories = false;
                categoryType = "2";
                //加载列表数据
                onRefresh();
                break;
            case R.id.ll_menu_video:
                //设置分类选中状态
                ViewStateUtil.setSelected(ivMenuVideo,tvMenuVideo, ivMenuAll,tvMenuAll,ivMenuLike,tvMenuLike, ivMenuDoc,tvMenuDoc, ivMenuAudio,tvMenuAudio);
                //切换分类触发刷新pbb列表
                showAllCategories = false;
                categoryType = "3";
                //加载列表数据
                onRefresh();
                break;
            case R.id.rl_pbb_recently_read:
                //本地最近浏览PBB文件
                presenter.openPbbFacade(recentFilePath);
                break;
            // Cancel and quit share one path and leave edit mode the same way.
            case R.id.tv_redact_cancel:
            case R.id.tv_redact_quit:
                exitEditMode();
                break;
            case R.id.tv_redact_delete:
                //删除选中pbb文件
                confirmDelete();
                break;
            case R.id.tv_redact_selected:
                // The assignment flips the field before the call: from the initial true, the first
                // click passes false, which checks every row and shows the not_selected label; the
                // next click passes true, which unchecks them and shows select_all.
                toggleSelection(selectAll = !selectAll);
                break;
            default:
                break;
        }
    }


    /**
     * The checked paths are collected once, when the delete button is pressed; with no checked
     * row, no dialog appears and nothing else happens.
     */
    private void confirmDelete() {
        List<String> paths = presenter.getCheckedFilePaths(adapter.getData());
        if (paths.size() > 0) {
            //弹出确认框
            DoubleBtnDialog dialog = new DoubleBtnDialog(context);
            dialog.showDialog();
            dialog.setTitleText(getString(R.string.dialog_hint_title));
            dialog.setContentText(getString(R.string.dialog_delete_files_describe));

            // Both listeners capture paths and dialog, so those locals must stay effectively
            // final.
            dialog.setConfirmListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    deleteSelectedFiles(paths);
                    dialog.dismiss();
                }
            });
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Deletion runs synchronously between showing and dismissing the loading dialog. The deleted
     * (checked) rows leave the adapter before the size check, so it sees the list after the
     * delete; onRefresh then reloads it.
     */
    private void deleteSelectedFiles(List<String> redactDeleteFiles) {
        Logger.d("redactDeleteFiles is " + redactDeleteFiles);
        //删除选中的目录项
        showLoadingDialog(getHostActivity(),"文件删除中...");
        GlobalData.Sm.instance(context).deleteFiles(redactDeleteFiles);
        // Walking from the end keeps indices valid while removing: with rows 0 to 4, removing row
        // 2 shifts only rows 3 and 4, which have already been visited.
        for (int i = adapter.getData().size() - 1; i >= 0; i--) {
            if (adapter.getData().get(i).isFileChecked()) adapter.getData().remove(i);
        }
        adapter.notifyDataSetChanged();
        // Only when every row was removed does edit mode end here; if rows remain, edit mode is
        // left as it is.
        if (adapter.getData().size() <= 0) {
            setEditMode(false);
            pbbIsEmptyRL.setVisibility(View.VISIBLE);
            hasData = false;
        }
        //刷新展示目录列表
        onRefresh();
        dismissLoadingDialog();
    }

    /**
     * Sets each row's checked flag to the opposite of the argument; checkbox visibility is left to
     * enterEditMode and exitEditMode.
     */
    private void toggleSelection(boolean selectAll) {
        Logger.d("toggleSelection is " + selectAll);
        tvRedactSelected.setText(getString(selectAll ? R.string.select_all : R.string.not_selected));
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setFileChecked(!selectAll);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides every row's checkbox but keeps each checked flag as it was, so checks survive into the
     * next edit session.
     */
    private void exitEditMode() {
        setEditMode(false);
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setShowCheckBox(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        //结束刷新状态
        finishRefresh(refreshView);
        // The empty view is shown here when the list is empty but never hidden; initPbbSourceData
        // hides it when rows arrive.
        if (adapter.getData().size() <= 0) {
            pbbIsEmptyRL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {

        beginRefresh(refreshView);
    }

    /**
     * Reruns refreshRecentRead so the recent row follows the stored path.
     */
    @Override
    public void updateRecentRead() {
        refreshRecentRead();
    }

    /**
     * The recent row is shown only when the preference holds a non-empty path and that file still
     * exists; otherwise it is set to GONE so it takes no space.
     */
    private void refreshRecentRead() {

        recentFilePath = PreferenceUtil.getString("recentReadingFilePath");
        if (!TextUtils.isEmpty(recentFilePath)) {
            //存在本地最近文件时开启查看最近阅读
           if(new File(recentFilePath).exists()){
               String fileName = Util.FileUtil.getFileName(recentFilePath);
               // Drops the last four characters of the file name, so report.pbb shows as report;
               // the icon helper then receives this trimmed text, not the full name.
               tvPbbRecentlyFileName.setText(fileName.substring(0, fileName.length() - 4));
               FileIconHelper.setFileIcon(context, ivPbbRecentlyReview, String.valueOf(tvPbbRecentlyFileName.getText()));
               rlPbbRecentlyRead.setVisibility(View.VISIBLE);
           }else{
               rlPbbRecentlyRead.setVisibility(View.GONE);
           }

        } else {
            rlPbbRecentlyRead.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseQuickAdapter<PbbSourceBean, BaseViewHolder> getAdapter() {
        return adapter;
    }

    @Override
    public BaseQuickAdapter<PbbSourceBean, BaseViewHolder> createAdapter() {
        // Each call builds a new PbbEntranceAdapter.
        return new PbbEntranceAdapter();
    }

    /**
     * Three cases. Null, which onRefresh passes when permission is missing, clears everything,
     * shows the empty view, ends the refresh and makes the host's open button visible. A non-empty
     * list replaces the rows and hides that button. An empty list only clears the rows and shows
     * the empty view.
     */
    @Override
    public void initPbbSourceData(List<PbbSourceBean> datas) {
        Logger.d("initPbbSourceData is " + datas);
        /*
        设置PBB目录列表数据展示
         */
        PreferenceUtil.getString("pbbUserID");
        hasData = !(datas == null);
        if (datas == null ) {
            setEditMode(false);
            adapter.getData().clear();//如果是清空之前数据需要先调用集合的Clear()方法 而不是将集合直接置为null
            adapter.notifyDataSetChanged();
            pbbIsEmptyRL.setVisibility(View.VISIBLE);
            // The null path ends the spinner itself, because onRefresh's denied branch never
            // reaches the presenter.
            finishRefresh(refreshView);
            FragmentActivity activity =getHostActivity();
            if(activity!=null&&activity instanceof CoreReadingActivity){
                CoreReadingActivity act=(CoreReadingActivity)activity;
                act.setOpenButtonVisible(true);
                // onRefresh sets this flag to false just before passing null, so the drawer opens
                // only when null arrives while storage is allowed.
                if(allStorageAllowed){
                    act.setDrawerOpen(true);
                }
            }

            return;
        }
        // A non-null but empty list clears the current rows and shows the empty view.
        hasData = datas.size() > 0;

        if (datas.size() > 0) {
            // setEditMode(false) also calls refreshRecentRead, so the recent row comes back if its
            // file exists.
            setEditMode(false);
            pbbIsEmptyRL.setVisibility(View.GONE);
            //展示pbb文件数据
            setListData(datas);
            // All data arrives in one batch, so load-more is ended immediately; onLoadMore is
            // left empty.
            adapter.loadMoreEnd();
            FragmentActivity activity =getHostActivity();
            if(activity!=null&&activity instanceof CoreReadingActivity){
                CoreReadingActivity act=(CoreReadingActivity)activity;
                act.setOpenButtonVisible(false);

            }

        } else {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            pbbIsEmptyRL.setVisibility(View.VISIBLE);
        }
    }

    //EventBus 订阅
    @Subscribe
    public void eventBusEvent(EventMessage eventMessage) {
        // HOME_STORAGE_PER_FLAG carries the grant result under the bundle key allAllow. A grant
        // reloads like onRefresh does, but without the permission check or the loadAttempts count.
        // A denial only clears the flag and leaves the current list in place.
        if ("HOME_STORAGE_PER_FLAG".equals(eventMessage.getType())) {
            if(eventMessage.getBundle().getBoolean( "allAllow" )){
                //获取存储权限成功,加载全部文件
                allStorageAllowed = true;
                refreshRecentRead();
                //重新加载所有pbb文件列表
                presenter.reloadSmInfo(categoryType,showAllCategories);
            }else{
                allStorageAllowed = false;
            }

        }else if("SERIRES_DELETE_FLAG".equals(eventMessage.getType())){
            // This reload does not check allStorageAllowed.
            refreshRecentRead();
            //重新加载所有pbb文件列表
            presenter.reloadSmInfo(categoryType,showAllCategories);
        }
    }

    @Override
    protected void onRefresh() {
        // The count rises on every call. The first refresh without permission clears the list
        // silently, and each later one also shows the permission dialog.
        loadAttempts++;
        //加载pbb文件
        if (PermissionUtils.verifyPermissions(new int[]{PermissionUtils.checkReadStoragePermission(), PermissionUtils.checkWriteStoragePermission()})) {
            //已获取权限
            allStorageAllowed = true;
            refreshRecentRead();
            //重新加载所有pbb文件列表
            presenter.reloadSmInfo(categoryType,showAllCategories);
        } else {
            //提示开启权限
            if (loadAttempts>1) {
                showPermissionDialog("开启后鹏保宝才能找出存储在您设备上的.pbb格式文件。");
            }
            allStorageAllowed = false;
            //清空加载的列表
            initPbbSourceData(null);
        }
    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        MessageUtil.showMessage(context, message);
    }

    // EventBus
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Nulling the field makes the next showLoadingDialog build a new dialog, so its title argument
     * takes effect again.
     */
    public void dismissLoadingDialog(){
        if(loadingDialog!=null){
            loadingDialog.dismiss();
            loadingDialog=null;
        }

    }

    /**
     * hasData follows the last load and any deletion that empties the list, not the live adapter
     * size; with it false, only a toast is shown.
     */
    public void onEditClick() {
        // 点击了编辑开启长按选中状态

        if(hasData) {
            // 如果数据不为空，才进行编辑操作。
            enterEditMode();
            categoryPopup.dismiss();
        }else{
            Toast.makeText(getHostActivity(),"暂没有可以编辑的文件",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows every row's checkbox; checked flags keep whatever values they had.
     */
    private void enterEditMode() {
        setEditMode(true);
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setShowCheckBox(true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the bars and the recent row change here; row flags are handled by enterEditMode and
     * exitEditMode. Leaving edit mode does not force the recent row visible, because
     * refreshRecentRead decides that from the stored path.
     */
    public void setEditMode(boolean editing) {
        if (editing) {
            llReadingCategory.setVisibility(View.GONE);
            rlRedactControl.setVisibility(View.VISIBLE);
            llRedactGroup.setVisibility(View.VISIBLE);
            rlPbbRecentlyRead.setVisibility(View.GONE);
        } else {
            llReadingCategory.setVisibility(View.VISIBLE);
            rlRedactControl.setVisibility(View.GONE);
            llRedactGroup.setVisibility(View.GONE);
            refreshRecentRead();
        }
    }


    public void showPermissionDialog(String message) {
        // The counter goes up on every call, and the dialog is built only when the result is 1.
        // Each button decrements it, and setCancelable(false) blocks the back key and outside
        // taps, so a button is the only way to close the dialog.
        if (permissionRequests.incrementAndGet() == 1) {
            // 如果是唯一申请则弹出对话框
            new AlertDialog.Builder(getContext())
                    .setTitle("需要您开启权限")
                    .setMessage(message)
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionRequests.decrementAndGet();
                            dialog.dismiss();
                            openAppSettings(getContext());
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionRequests.decrementAndGet();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }


    /**
     * Opens the system app-details screen for this package; FLAG_ACTIVITY_NEW_TASK lets
     * startActivity work even when the context is not an Activity.
     */
    public void openAppSettings(Context context) {
        // 跳转到权限设置页
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    //创建打开进度框
    public LoadingDialog showLoadingDialog(Activity ac,String title){

        // An existing dialog is reused, so the title only applies when a new one is created here.
        if(loadingDialog==null){
            loadingDialog = new LoadingDialog(ac,title);
        }
        loadingDialog.show();
        return loadingDialog;
    }
}
