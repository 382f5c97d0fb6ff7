/*
 * Feeds netdisk listings from the model to the view: the root ("/"), a folder by path, or one
 * category across all folders. Every listing goes through showFiles, which runs the model's
 * blocking HTTP calls, including any first token exchange, on a new thread. It shows loading on
 * subscribe and hides it when the stream ends, whether it succeeds or fails.
 */
package cn.com.valderia.mvp.presenter;

import common.app.base.mvp.contract.WebDiskFilesView;
import common.app.base.util.AppNavigator;

import cn.com.valderia.bean.WebDiskFilesBean;
import cn.com.valderia.mvp.model.WebDiskFilesModel;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists the user's Baidu netdisk files: the root, one folder, or the .pbb folder; and signs out of the netdisk.
 */
public class WebDiskFilesPresenter extends BasePresenter<WebDiskFilesModel, WebDiskFilesView> {

    public WebDiskFilesPresenter(WebDiskFilesModel model, WebDiskFilesView view) {
        super(model, view);
    }

    public void getRootFileList() {
        getFileList("/");
    }

    public void getFileList(String directoryPath) {
        showFiles(model.getFileList(directoryPath));
    }

    public void getPbbFileList(String category) {
        showFiles(model.getPbbFileList(category));
    }

    /** Signs out of the netdisk and closes its pages. */
    public void quitWebDisk() {
        // Clears the stored code and token first, so the next listing has to get a new token from
        // Baidu.
        model.quitWebDisk();
        AppNavigator.backToHomepage();
    }

    private void showFiles(Observable<WebDiskFilesBean> files) {
        // An error shows its message; String.valueOf turns a null message into the text "null"
        // instead of throwing.
        files.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showLoading())
                .doFinally(() -> view.hideLoading())
                .subscribe(view::showFileList, e -> view.showMessage(String.valueOf(e.getMessage())));
    }
}
