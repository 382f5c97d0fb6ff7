package cn.com.valderia.mvp.presenter;

import base.app.mvp.contract.view.EncFilesListView;

import cn.com.valderia.mvp.model.EncFilesListModel;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

/**
 * The presenter of the managed/shared encrypted files screen; its pages load their own lists.
 */
public class EncFilesListPresenter extends BasePresenter<EncFilesListModel, EncFilesListView> {

    /**
     * This only binds the model and view, because the pages load their own lists.
     */
    public EncFilesListPresenter(EncFilesListModel model, EncFilesListView view) {
        super(model, view);
    }
}
