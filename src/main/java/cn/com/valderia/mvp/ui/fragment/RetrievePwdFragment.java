/*
 * Screen for resetting a password. It is tied to the fragment_retrieve_pwd layout by the
 * ContentViewInject annotation, and its eight view fields are filled by the matching view binding
 * class. It builds a UserLoginPresenter over a new UserLoginModel and serves as that presenter's
 * UserLoginView. Messages from the presenter become on-screen notices shown against the host
 * activity. Clicks on the phone and email tabs, the code button and the confirm button all reach
 * this fragment's onClick, which hands each one to the base class first.
 */
package cn.com.valderia.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import core.app.main.mvp.contract.UserLoginView;
import pbb.app.common.util.MessageUtil;

import butterknife.BindView;

import cn.com.valderia.mvp.model.UserLoginModel;
import cn.com.valderia.mvp.presenter.UserLoginPresenter;
import cn.com.syvodor.pbb.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpFragment;

/**
 * 找回密码
 */
@ContentViewInject(contentViewID = R.layout.fragment_retrieve_pwd)
public class RetrievePwdFragment extends BaseMvpFragment<UserLoginPresenter> implements UserLoginView {
    @BindView(R.id.tv_phone_retrieve)
    TextView tvPhoneRetrieve;
    @BindView(R.id.tv_email_retrieve)
    TextView tvEmailRetrieve;
    @BindView(R.id.et_retrieve_name)
    EditText etRetrieveName;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @BindView(R.id.et_retrieve_pwd)
    EditText etRetrievePwd;
    @BindView(R.id.et_retrieve_confirm_pwd)
    EditText etRetrieveConfirmPwd;
    @BindView(R.id.tv_confirm_change)
    TextView tvConfirmChange;

    @Override
    public void showMessage(@NonNull String message) {
        MessageUtil.showMessage(getHostActivity(), message);
    }

    @Override
    protected void initData(Bundle saveInstanceState) {

    }

    /**
     * The listener for each of these views is this fragment, so every one of these clicks ends in
     * onClick below. The fields must already be set by the view binding when this runs.
     */
    @Override
    protected void initViews(View rootView) {
        tvPhoneRetrieve.setOnClickListener(this);
        tvEmailRetrieve.setOnClickListener(this);

        tvGetVerificationCode.setOnClickListener(this);
        tvConfirmChange.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void createPresenter() {
        // The view passes itself to the presenter so the presenter can call back showMessage and the
        // load hooks.
        this.presenter = new UserLoginPresenter(new UserLoginModel(), this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
        }
    }

    /**
     * Both loading hooks are empty, so presenter requests on this screen show no progress
     * indicator through them.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
