/*
 * Loads the encrypted-file list for the view in two chained steps. loadEncryptedData fetches the
 * files, and when that emits, loadEncFilesTimes fetches the reading-time data and asks the model
 * to build the displayed list from it. The list emitted by the first request is not passed on; the
 * display list comes from model.getEncryptedFiles. Both subscriptions are kept in one
 * CompositeDisposable that detach disposes. Bus messages about added or deleted files reload the
 * whole chain after a short delay, while a times update reruns only the second step.
 */
package cn.com.valderia.mvp.presenter;

import android.content.Intent;
import android.os.Handler;

import module.main.app.mvp.contract.PbbEncFilesModel;
import module.main.app.mvp.contract.PbbEncFilesView;

import support.log.core.Logger;
import support.event.bus.message.EventMessage;

import cn.com.valderia.bean.EncFilesTimesBean;
import cn.com.valderia.bean.EncryptedFilesBean;
import cn.com.valderia.mvp.ui.activity.EncFilesListActivity;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PbbEncFilesPresenter extends BasePresenter<PbbEncFilesModel, PbbEncFilesView> {
    // The running requests, disposed when the view is destroyed.
    private final CompositeDisposable requests = new CompositeDisposable();

    public PbbEncFilesPresenter(PbbEncFilesModel model, PbbEncFilesView view) {
        super(model, view);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public void openEncFilesList() {
        Intent intent = new Intent(view.getActivity(), EncFilesListActivity.class);
        view.getActivity().startActivity(intent);
    }

    /**
     * 获取加密文件数据源
     */
    public void loadEncryptedData() {
        // On error this shows a null list and closes the loading indicator. On success the
        // indicator stays up, because loadEncFilesTimes opens it again and closes it in its
        // doFinally.
        model.loadEncryptedFiles(view.getActivity())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((disposable -> showLoadingBeforeEncList(disposable)))
                .subscribe(new Observer<List<EncryptedFilesBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept so detach can cancel it. After
                        // requests.dispose(), RxJava disposes anything added at once, so a late
                        // reload is cancelled as it starts.
                        requests.add(d);
                    }

                    @Override
                    public void onNext(List<EncryptedFilesBean> encryptedFilesBeans) {
                        // Each emission starts one times request, so a source that emitted twice
                        // would load the times twice.
                        loadEncFilesTimes();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("PbbEncFilesPresenter toLoadEncryptedData e is " + e);
                        view.showData(null);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showLoadingBeforeEncList(Disposable disposable) throws Exception {
        view.showLoading();
    }

    /**
     * 加载当前文件和剩余阅读时间
     */
    private void loadEncFilesTimes() {
        model.loadEncFilesTimes(view.getActivity())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoadingBeforeTimes(disposable))
                .doFinally(() -> hideLoadingAfterTimes())
                .subscribe(new Observer<EncFilesTimesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requests.add(d);
                    }

                    @Override
                    public void onNext(EncFilesTimesBean beans) {
                        Logger.d("PbbEncFilesPresenter beans is " + beans);
                        // The model merges the times into its file list. On error, the same call
                        // with null still yields a list, just without the times.
                        List<EncryptedFilesBean> encryptedFiles = model.getEncryptedFiles(beans);
                        view.showData(encryptedFiles);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("PbbEncFilesPresenter e is " + e);
                        List<EncryptedFilesBean> encryptedFiles = model.getEncryptedFiles(null);
                        view.showData(encryptedFiles);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showLoadingBeforeTimes(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideLoadingAfterTimes() throws Exception {
        view.hideLoading();
    }

    @Override
    public void detach() {
        super.detach();
        // Disposing cancels both requests, so their callbacks no longer reach a detached view.
        requests.dispose();
    }

    // ========================================= Event Bus --> start======================================
    @Subscribe
    public void updateEncryptedFiles(EventMessage eventMessage) {
        // Adding or deleting files triggers a full reload 300 ms later, posted through a Handler
        // created on the delivering thread. A times update reruns only the second step, with no
        // delay.
        if ("deleteFiles".equals(eventMessage.getType()) ||
                "addNewFile".equals(eventMessage.getType())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //刷新加密文件列表
                    loadEncryptedData();
                }
            }, 300);
        }

        if ("updateDateAndTimes".equals(eventMessage.getType())) {
            loadEncFilesTimes();
        }

    }
    // ========================================= Event Bus --> end======================================
}
