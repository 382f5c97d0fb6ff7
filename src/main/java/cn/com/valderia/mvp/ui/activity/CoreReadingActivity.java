/*
 * Hosts a drawer screen with a full-screen left drawer, open and close buttons, and an embedded
 * entrance fragment that receives edit clicks; it also handles a file-pick result. When a picked
 * document whose name contains ".pbb" comes back for request code 400, a loading dialog is shown.
 * A FileCopyTask then resolves the file's path on ThreadPoolManager's pool and, back on the UI
 * thread, starts PbbFacadeActivity with that path and dismisses the dialog. The loadingDialog
 * field is shared between these steps: showLoadingDialog creates it once and reuses it, and
 * dismissLoadingDialog closes and clears it.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.app.mvp.contract.view.CoreReadingView;
import app.filepick.PickUtils;

import butterknife.BindView;

import support.event.bus.message.EventMessage;

import cn.com.valderia.mvp.presenter.CoreReadingPresenter;
import cn.com.valderia.mvp.ui.fragment.PbbEntranceFragment;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.pbbonline.thread.ThreadPoolManager;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;
import com.sz.mobilesdk.util.ActivityUtil;
import com.sz.view.dialog.LoadingDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

@ContentViewInject(contentViewID = R.layout.activity_core_reading)
public class CoreReadingActivity extends BaseMvpActivity<CoreReadingPresenter> implements CoreReadingView {

    @BindView(R.id.drawer_layout_root) DrawerLayout drawerLayout;
    @BindView(R.id.drawer_content_btn) Button openDrawerBtn;
    @BindView(R.id.drawer_content_textview) TextView titleTV;
    @BindView(R.id.drawer_layout_left) LinearLayout drawerLayoutLeft;
    @BindView(R.id.drawer_left_btn) Button closeDrawerBtn;
    @BindView(R.id.home_pbb_edit) TextView editTV;
    /**
     * Created lazily by showLoadingDialog and nulled by dismissLoadingDialog, so null means no
     * dialog from this class is open.
     */
    private LoadingDialog loadingDialog;
    /**
     * Looked up in initView. onClick forwards edit clicks to it, so it must be found before the
     * edit view can be clicked.
     */
    private PbbEntranceFragment entranceFragment;

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Registers this activity as the listener for the three views that onClick dispatches on.
        openDrawerBtn.setOnClickListener(this);
        closeDrawerBtn.setOnClickListener(this);
        editTV.setOnClickListener(this);
        this.entranceFragment = (PbbEntranceFragment) getSupportFragmentManager().findFragmentById(R.id.drawer_content_fragment);
        // Reads the default display's pixel size and applies it to the drawer panel, so the drawer
        // covers the whole screen. For a 1080×1920 display the panel becomes 1080 wide and 1920
        // tall. The params are written back with setLayoutParams so the new size takes effect.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        ViewGroup.LayoutParams layoutParams = drawerLayoutLeft.getLayoutParams();
        layoutParams.height = screenHeight;
        layoutParams.width = screenWidth;
        drawerLayoutLeft.setLayoutParams(layoutParams);
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void createPresenter() {
        presenter = new CoreReadingPresenter(this);
    }

    @Override
    public void refreshView() {
    }

    /**
     * Does nothing when no dialog exists. Nulling the field lets the next showLoadingDialog build
     * a fresh dialog.
     */
    public void dismissLoadingDialog() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    public void setDrawerOpen(boolean isOpen){
        if (isOpen){
            drawerLayout.openDrawer(Gravity.START);
        }else {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    public void setOpenButtonVisible(boolean isVisible){
        if (isVisible){
            openDrawerBtn.setVisibility(View.GONE);
        }else {
            openDrawerBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses an existing dialog, so the content text and the activity argument apply only when the
     * dialog is first created. A second call with different text shows the old dialog unchanged.
     */
    public LoadingDialog showLoadingDialog(Activity activity, String content) {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(activity, content);
        }
        this.loadingDialog.show();
        return this.loadingDialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 400 that finished with RESULT_OK. Cancelled picks and other
        // requests get only the superclass handling.
        if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
            Uri fileUri = data.getData();
            if(fileUri!= null){
                getActivity();
                String fileName = PickUtils.getFileName(this,fileUri);
                // Starts the copy only for names containing ".pbb" anywhere. Other files are
                // ignored without feedback.
                if(fileName.contains(".pbb")){
                    this.showLoadingDialog(CoreReadingActivity.this,"文件拷贝中...");
                    // The dialog is shown before the task is queued, and the task's UI step is
                    // what dismisses it.
                    FileCopyTask fileCopyTask = new FileCopyTask(CoreReadingActivity.this,fileUri);
                    ThreadPoolManager.getInstance().execute(fileCopyTask);
                }
            }
        }
    }

    /** Resolves the picked file off the UI thread, then opens it in PbbFacadeActivity. */
    private class FileCopyTask implements Runnable{

        /**
         * Weak, so a queued or running task does not keep the activity alive after it is finished.
         */
        private WeakReference<Activity> activityRef;
        private Uri fileUri;

        public FileCopyTask(Activity activity,Uri fileUri){
            this.activityRef = new WeakReference<>(activity);
            this.fileUri = fileUri;
        }

        @Override
        public void run() {
            // Runs on the pool thread, which keeps the URI-to-path resolution off the UI thread.
            String filePath = PickUtils.getPathFromUri(activityRef.get(),this.fileUri);
            // runOnUiThread and the later dismissLoadingDialog are the outer CoreReadingActivity's
            // methods, so both act on the activity that created this task.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Activity activity = activityRef.get();
                    // If the activity has been collected in the meantime, no screen is started.
                    if(activity==null){
                        return;
                    }
                    Intent intent = new Intent(activity,PbbFacadeActivity.class);
                    intent.putExtra("pbbFilePath",filePath);
                    activity.startActivity(intent);
                    dismissLoadingDialog();
                }
            });

        }
    }

    @Override
    public void onBackPressed() {
        // Posts a "returnKey" message on the default EventBus so that subscribers can react to the
        // back press. ActivityUtil.goBack then replaces the default back behaviour.
        EventBus.getDefault().post(EventMessage.create("returnKey",null));
        ActivityUtil.goBack(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. The id is then matched, and unknown ids are
        // ignored.
        super.onClick(v);
        if(v.getId() == R.id.drawer_content_btn){
            drawerLayout.openDrawer(Gravity.START);
        }else if(v.getId() == R.id.drawer_left_btn){
            drawerLayout.closeDrawer(Gravity.START);
        }else if(v.getId() == R.id.home_pbb_edit){
            entranceFragment.onEditClick();
        }
    }

}
