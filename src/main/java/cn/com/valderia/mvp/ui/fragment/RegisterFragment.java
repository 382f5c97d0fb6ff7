/*
 * Shows the fragment_register layout and creates a UserLoginPresenter with a new UserLoginModel,
 * passing itself as the view. Every lifecycle and loading callback is empty; only showMessage does
 * any work.
 */
package cn.com.valderia.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import core.app.main.mvp.contract.UserLoginView;
import pbb.app.common.util.MessageUtil;

import cn.com.valderia.mvp.model.UserLoginModel;
import cn.com.valderia.mvp.presenter.UserLoginPresenter;
import cn.com.syvodor.pbb.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpFragment;

@ContentViewInject( contentViewID = R.layout.fragment_register)
public class RegisterFragment extends BaseMvpFragment<UserLoginPresenter> implements UserLoginView {


    @Override
    public void createPresenter() {
        presenter=new UserLoginPresenter(new UserLoginModel(),this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String text) {
        // Messages go through MessageUtil, using the host activity as the context.
        MessageUtil.showMessage(getHostActivity(), text);
    }
}
