/*
 * Runs the encrypted-files page: it starts photo and video captures into timestamped files under
 * the storage root and passes the saved path to ConditionUseActivity, opens the media, balance,
 * notice and music screens, and keeps the page's file count and list in step with bus events. Two
 * buses feed it: the older de.greenrobot bus, registered in the constructor, delivers PathsEvent
 * and ConductUIEvent to the onEventMainThread methods, while @Subscribe takes EventMessage types
 * from the org.greenrobot bus. The capture path is held in a field between the capture call and
 * handleCaptureResult. A switchHome event to tab 1 with a stored user ID starts the token request,
 * and its success chains the balance request.
 */
package cn.com.valderia.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import base.app.common.util.PathUtil;
import base.app.common.util.UriUtil;
import base.app.main.mvp.contract.EncryptedPageModel;
import base.app.main.mvp.contract.EncryptedPageView;
import module.main.app.net.ApiClient;
import base.app.main.network.RetrofitManager;
import base.app.main.network.service.UserApiService;
import base.app.main.util.NewFileNotifier;
import core.app.main.util.PreferenceUtil;

import support.event.bus.message.EventMessage;
import support.log.core.Logger;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.ClientTokenBean;
import cn.com.valderia.bean.UserMoneyBean;
import cn.com.valderia.mvp.ui.activity.ConditionUseActivity;
import cn.com.syvodor.base.PbbBaseApplication;
import cn.com.syvodor.bean.event.ConductUIEvent;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.media.MediaActivity;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.plain.record.MusicRecordActivity;
import cn.com.syvodor.web.WebActivity;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;
import com.qlk.util.event.PathsEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class EncryptedPagePresenter extends BasePresenter<EncryptedPageModel,EncryptedPageView> {
    /**
     * Set by takePhoto or recordVideo just before the camera starts and read by
     * handleCaptureResult. It holds only the latest capture's path, so a result always refers to
     * the most recent capture call.
     */
    private String startEncryptedFilePath;
    public EncryptedPagePresenter(EncryptedPageModel model, EncryptedPageView view){
        super(model,view);
        // Registers with the older de.greenrobot bus, which by its naming convention delivers
        // events to the onEventMainThread methods on the main thread; the @Subscribe method
        // belongs to the separate org.greenrobot bus.
        EventBus.getDefault().register(this);
        String userId = PreferenceUtil.getString("pbbUserID");
        // Only a non-empty stored user ID is passed on here; with none, the ID is set later by a
        // loginCompleted message.
        if (userId != null && !userId.isEmpty())
            GlobalData.Sm.instance(this.view.getActivity()).setUserId(userId);

    }
    /**
     * Shows the loading view when subscribed, then saves the token, which chains the balance
     * request. The loading view is hidden by that second request's doFinally, or here when the
     * token request fails.
     */
    private void requestClientToken(){
        // Because observeOn comes before doOnNext, saveUserToken runs on the main thread and
        // starts the balance request from there.
        ApiClient.getInstance().getClientToken().
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoadingDialog(disposable))
                .doOnNext(bean -> saveUserToken(bean)).subscribe(bean -> {}, throwable -> hideLoadingDialog());
    }
    private void showLoadingDialog(Disposable disposable)throws Exception{
        view.showLoading();
    }
    private void hideLoadingDialog()throws Exception{
        view.hideLoading();
    }
    /**
     * Stores the result's money and free-money values before calling refreshUserMoney, so the
     * stored values are current when the view refreshes.
     */
    private void saveUserMoney(BaseBean<UserMoneyBean> bean) throws Exception{
        PreferenceUtil.putString("userMoney", bean.getResult().getMoney());
        PreferenceUtil.putString("redEnvelope", bean.getResult().getFreeMoney());
        view.refreshUserMoney();
        }
    private void saveUserToken(ClientTokenBean bean)throws Exception{
        PreferenceUtil.putString("userToken",bean.getAccessToken());
        // The balance request is built with ApiClient's request params only after the token is
        // stored. doFinally hides the loading view on success or failure, and errors are only
        // printed, so a failed request leaves the previously stored balance in place.
        RetrofitManager.getInstance().create(UserApiService.class).getUserMoney(ApiClient.getInstance().getRequestParams())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingDialog())
                .doOnNext(moneyBean -> saveUserMoney(moneyBean)).subscribe(moneyBean -> {}, Throwable::printStackTrace);
    }
    private void openMediaActivity(Activity activity){
        Intent toMedia = new Intent(activity, MediaActivity.class);
        toMedia.putExtra("type", "tag_plain_total");
        toMedia.putExtra("cipher", false);
        toMedia.putExtra("from_sm", true);
        activity.startActivity(toMedia);
    }
    /**
     * Either button cancels the dialog first. OK still opens the media screen, and the other
     * button opens the notice-record web page instead.
     */
    private void showClickLimitDialog(Activity activity){
        final Dialog dialog = new Dialog(activity, R.style.no_frame_small);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_click_limit, null);
        dialog.setContentView(view);
        dialog.show();
        view.findViewById(R.id.dcl_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                openMediaActivity(activity);
            }
        });
        view.findViewById(R.id.dcl_btn_goto_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // 跳转到通知记录
                Intent toNoticeIntent = new Intent(EncryptedPagePresenter.this.view.getActivity(), WebActivity.class);
                // Inside this method the local view variable shadows the presenter's view field,
                // so EncryptedPagePresenter.this.view is needed to reach the activity.
                toNoticeIntent.putExtra("web_page", WebActivity.WebPage.MyNoticeRecord);
                EncryptedPagePresenter.this.view.getActivity().startActivity(toNoticeIntent);
            }
        });
    }
    /**
     * Counts the entries returned by getCopyPaths(true), writes that number to the count view,
     * refreshes the list and posts showGuidePage with the same number under freeSpread. An
     * exception is printed and skips every later step, so a failing view update also suppresses
     * the guide message.
     */
    private void refreshEncryptedCount(){
        try {

            int size=GlobalData.Sm.instance(PbbBaseApplication.getContext()).getCopyPaths(true).size();
            Logger.d("EncryptedPagePresenter refreshEncryptedNum copyPathSize is " + size);
            view.getEncryptedCountView().setText(String.valueOf(size));
            view.refreshFileList();

            Bundle bundle = new Bundle();
            bundle.putInt("freeSpread",size);
            org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage.create("showGuidePage",bundle));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void onEventMainThread(PathsEvent event) {
        // Only PathsEvent type 10 triggers a recount; other types are ignored.
        if (event.getType() == 10) {
            refreshEncryptedCount();

        }
    }
    /**
     * requestCode is not checked, so photo (0) and video (1) results take the same path. data is
     * unused because the camera wrote to the EXTRA_OUTPUT location chosen before launch. A
     * cancelled capture does nothing.
     */
    public void handleCaptureResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Intent toConditionUse = new Intent(view.getActivity(), ConditionUseActivity.class);
            toConditionUse.putExtra("startEncryptedFilePath", startEncryptedFilePath);
            view.getActivity().startActivity(toConditionUse);
        }
    }
    public void takePhoto(){
            // The timestamp has second resolution, so two captures within the same second produce
            // the same path.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            String fileName = dateFormat.format(new Date()) + ".jpg";
            startEncryptedFilePath = PathUtil.toPath(PathUtil.getStorageRoot()) + "/pbb_" + fileName; // 拍照加密文件的保存路径
            File file = new File(startEncryptedFilePath);
            // The URI from UriUtil is passed as EXTRA_OUTPUT so the camera app writes the image
            // directly to startEncryptedFilePath.
            Uri outputUri = UriUtil.getFileUri(view.getActivity(), file);
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            view.getActivity().startActivityForResult(captureIntent, 0);
        }

        @Override
        public boolean useEventBus() {
            return true;
        }
        @Subscribe
        public void updateEncryptedFiles(EventMessage event){
            // The type checks are separate ifs, but each compares against a different string, so
            // at most one branch runs per message.
            if ("loginCompleted".equals(event.getType())) {
                // 更新用户身份
            GlobalData.Sm.instance(view.getActivity()).reset(false);
                GlobalData.Sm.instance(view.getActivity()).reset(true);
            String userId = PreferenceUtil.getString("pbbUserID");
                // setUserId runs after both reset calls (false, then true). Unlike the
                // constructor, it passes the stored ID on even when that ID is null or empty.
                GlobalData.Sm.instance(view.getActivity()).setUserId(userId);
        }
            if ("deleteFiles".equals(event.getType())) {
                // 加密文件删除，更新数量
                refreshEncryptedCount();
            }
            if ("addNewFile".equals(event.getType())) {
                // 加密文件新增，刷新文件并更新数量
                org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage.create("refreshPbbFile",null));
                refreshEncryptedCount();
                NewFileNotifier.notifyNewFile();
            }
            if ("switchHome".equals(event.getType())) {
                // home状态发生切换
                String userId = PreferenceUtil.getString("pbbUserID");
                if (!TextUtils.isEmpty(userId)) {
                    // This is reached only with a stored user ID. The message must carry a bundle,
                    // and a missing currentTab reads as 0, which requests no token.
                    int currentTab = event.getBundle().getInt("currentTab");
                    if (1 == currentTab) {
                        requestClientToken();
                    }
                }
            }
            if ("updateDateAndTimes".equals(event.getType())) {
                // FSFileDetailsPresenter posts this after an update of a file's info or settings.
                view.refreshFileList();
            }
        }
        public void recordVideo(){
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            String fileName = dateFormat.format(new Date()) + ".mp4";
            startEncryptedFilePath = PathUtil.toPath(PathUtil.getStorageRoot()) + "/pbb_" + fileName; // 录像加密文件的保存路径
            File file = new File(startEncryptedFilePath);
            Uri outputUri = UriUtil.getFileUri(view.getActivity(), file);
            Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            // EXTRA_VIDEO_QUALITY 1 asks the camera for high quality; request code 1 marks a video
            // capture.
            captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            view.getActivity().startActivityForResult(captureIntent, 1);
        }
        public void navigateToMediaOrDialog(){
            // The model decides from the activity whether this click is still within the limit.
            if (model.isWithinClickLimit(view.getActivity()))
                openMediaActivity(view.getActivity());
            else
                showClickLimitDialog(view.getActivity());
        }
        public void openAccountBalance(){
            Intent toAccountBalance = new Intent(view.getActivity(), WebActivity.class);
            toAccountBalance.putExtra("web_page", WebActivity.WebPage.AccountBalance);
            view.getActivity().startActivity(toAccountBalance);
        }
        public void openMusicRecord(){
            view.getActivity().startActivity(new Intent(view.getActivity(),MusicRecordActivity.class));
        }
        public void onEventMainThread(ConductUIEvent event) {
            // This event type sets the count to "0" directly instead of recounting, then refreshes
            // the list.
            if (event.getType() == 111111) {
                view.getEncryptedCountView().setText("0");
                view.refreshFileList();
            }
        }
}
