package cn.com.valderia.mvp.presenter;

import base.app.mvp.contract.view.CoreReadingView;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

/**
 * The presenter of the reading tab's host; the tab's work is done by its fragments.
 */
public class CoreReadingPresenter extends BasePresenter<Object, CoreReadingView> {

    /**
     * There is no model; the host only holds the view.
     */
    public CoreReadingPresenter(CoreReadingView view) {
        super(view);
    }
}
