package cn.com.valderia.mvp.presenter;

import common.app.base.mvp.contract.WebDiskFilesView;

import cn.com.valderia.mvp.model.WebDiskFilesModel;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

/**
 * Lists the user's Baidu netdisk files: the root, one folder, or the .pbb folder; and signs out of the netdisk.
 */
public class WebDiskFilesPresenter extends BasePresenter<WebDiskFilesModel, WebDiskFilesView> {

    public WebDiskFilesPresenter(WebDiskFilesModel model, WebDiskFilesView view) {
        super(model, view);
    }

    public void getRootFileList() {
        throw new UnsupportedOperationException("[H]");
    }

    public void getFileList(String directoryPath) {
        throw new UnsupportedOperationException("[H]");
    }

    public void getPbbFileList(String category) {
        throw new UnsupportedOperationException("[H]");
    }

    public void quitWebDisk() {
        throw new UnsupportedOperationException("[H]");
    }
}
