/*
 * Handles the detail screen of one encrypted file: updating its info and settings, reading its
 * view log, opening ConditionUseActivity for it, and deleting it. Each model request runs on a new
 * thread and is observed on the main thread. The loading view is shown on subscribe and hidden in
 * doFinally after success or error. Results go to the view, and null stands for a failed request.
 * Updates post updateDateAndTimes and a confirmed delete posts deleteFiles; EncryptedPagePresenter
 * handles these by refreshing its list or by recounting.
 */
package cn.com.valderia.mvp.presenter;

import android.content.Intent;

import base.app.main.mvp.contract.FSFileDetailsModel;
import base.app.main.mvp.contract.FSFileDetailsView;

import support.event.bus.message.EventMessage;
import support.log.core.Logger;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.EncFilesTimesBean;
import cn.com.valderia.bean.EncryptedFilesBean;
import cn.com.valderia.mvp.ui.activity.ConditionUseActivity;
import cn.com.syvodor.global.GlobalData;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class FSFileDetailsPresenter extends BasePresenter<FSFileDetailsModel,FSFileDetailsView> {
    public FSFileDetailsPresenter(FSFileDetailsModel model, FSFileDetailsView view){
        super(model,view);
    }
    /**
     * The four show/hide pairs behave identically, and each request uses its own pair.
     */
    private void showLoadingForSetting(Disposable disposable)throws Exception{
        view.showLoading();
    }
    private void hideLoadingForSetting()throws Exception{
        view.hideLoading();
    }
    private void showLoadingForFrequency(Disposable disposable)throws Exception{
        view.showLoading();
    }
    private void hideLoadingForFrequency()throws Exception{
        view.hideLoading();
    }
    private void showLoadingForDelete(Disposable disposable)throws Exception{
        view.showLoading();
    }
    private void hideLoadingForDelete()throws Exception{
        view.hideLoading();
    }
    private void showLoadingForUpdate(Disposable disposable)throws Exception{
        view.showLoading();
    }
    private void hideLoadingForUpdate()throws Exception{
        view.hideLoading();
    }
    /**
     * showResult receives the server bean whatever its status, and updateDateAndTimes is posted
     * for every emitted result, not only accepted ones. On error, showResult(null) signals the
     * failure to the view.
     */
    public void updateFileInfo(String bindCodeMsg, String fileId, String endDate, String device, String times){
        model.updateFile(bindCodeMsg,fileId,endDate,device,times)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoadingForUpdate(disposable))
                .doFinally(() -> hideLoadingForUpdate())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        view.showResult(baseBean);
                        EventBus.getDefault().post(EventMessage.create("updateDateAndTimes", null));
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showResult(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Follows the same flow as updateFileInfo: any emitted result is shown and announced with
     * updateDateAndTimes, and an error shows null.
     */
    public void updateFileSetting(String fileId,String type){
        model.updateSetting(fileId,type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoadingForSetting(disposable))
                .doFinally(() -> hideLoadingForSetting())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        view.showResult(baseBean);
                        EventBus.getDefault().post(EventMessage.create("updateDateAndTimes", null));
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showResult(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Only the first result's view log is shown; an empty result list (a file never viewed) shows
     * an empty log.
     */
    public void requestViewFrequency(String fileId){
        model.getViewTimes(view.getActivity(), fileId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoadingForFrequency(disposable))
                .doFinally(() -> hideLoadingForFrequency())
                .subscribe(new Observer<EncFilesTimesBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(EncFilesTimesBean beans) {
                        Logger.d("toReqCanSeeFrequency beans is " + beans);
                        view.showViewLog(beans.getResult().isEmpty() ? "" : beans.getResult().get(0).getViewLog());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("toReqCanSeeFrequency e is " + e);
                        // An error passes null, unlike the empty string passed for an empty result
                        // list.
                        view.showViewLog(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Sends the file bean, its finished path and isShareBind false. The capture flow in
     * EncryptedPagePresenter sends startEncryptedFilePath instead of these extras.
     */
    public void openConditionUse(EncryptedFilesBean encryptedFileInformation, String finishEncryptedFilePath){
        Intent toFinishEncryption = new Intent(view.getActivity(), ConditionUseActivity.class);
        toFinishEncryption.putExtra("encryptedFileInformation", encryptedFileInformation);
        toFinishEncryption.putExtra("finishEncryptedFilePath", finishEncryptedFilePath);
        toFinishEncryption.putExtra("isShareBind", false);
        view.getActivity().startActivity(toFinishEncryption);
    }
    public void deleteEncryptedFile(String fileId,String filePath,String meltInPath){
        // The second argument is "1" for every delete.
        model.deleteFile(fileId,"1")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoadingForDelete(disposable))
                .doFinally(() -> hideLoadingForDelete())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        view.showResult(baseBean);
                        // The result is shown first whatever its status. Only status "1" calls
                        // removePath for both filePath and meltInPath, posts deleteFiles so the
                        // encrypted page recounts, and closes this screen. Any other status leaves
                        // the screen open.
                        if ("1".equals(baseBean.getStatus())) {
                            GlobalData.Sm.instance(view.getActivity()).removePath(filePath);
                            GlobalData.Sm.instance(view.getActivity()).removePath(meltInPath);
                            EventBus.getDefault().post(EventMessage.create("deleteFiles", null));
                            view.getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showResult(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
