/*
 * Drives the login screen. Every control's clicks are routed to onClick, which validates input and
 * hands each login path to the UserLoginPresenter built in createPresenter. Password login needs a
 * non-empty account, a non-empty password and a ticked agreement box, while WeChat and QQ login
 * need only the box. The forgot-password and register links show fragments inside
 * fl_login_content; these fragments are created once in initData and added on their first show. QQ
 * login finishes through onActivityResult, which passes the result to the Tencent SDK together
 * with the presenter's listener.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.app.main.mvp.contract.UserLoginView;
import pbb.app.common.util.MessageUtil;

import butterknife.BindView;

import cn.com.valderia.mvp.model.UserLoginModel;
import cn.com.valderia.mvp.presenter.UserLoginPresenter;
import cn.com.valderia.mvp.ui.fragment.RegisterFragment;
import cn.com.valderia.mvp.ui.fragment.RetrievePwdFragment;
import cn.com.syvodor.pbb.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;
import com.tencent.tauth.Tencent;

@ContentViewInject(contentViewID = R.layout.activity_user_login)
public class UserLoginActivity extends BaseMvpActivity<UserLoginPresenter> implements UserLoginView {

    @BindView(R.id.iv_go_back) ImageView ivGoBack;
    @BindView(R.id.rl_login_group) RelativeLayout rlLoginGroup;
    @BindView(R.id.ll_user_login_preview) LinearLayout llUserLoginPreview;
    @BindView(R.id.iv_pbb_login_animator) ImageView ivPbbLoginAnimator;
    @BindView(R.id.tv_pbb_login_title) TextView tvPbbLoginTitle;
    @BindView(R.id.et_user_login_name) EditText etUserLoginName;
    @BindView(R.id.et_user_login_pwd) EditText etUserLoginPwd;

    @BindView(R.id.cb_receive_agreement) CheckBox cbReceiveAgreement;
    @BindView(R.id.tv_receive_agreement) TextView tvReceiveAgreement;

    @BindView(R.id.tv_user_login) TextView tvUserLogin;
    @BindView(R.id.tv_forget_pwd) TextView tvForgetPwd;
    @BindView(R.id.tv_unregistered) TextView tvUnregistered;

    @BindView(R.id.ll_we_chat_login) LinearLayout llWeChatLogin;
    @BindView(R.id.ll_qq_login) LinearLayout llQQLogin;

    /**
     * Both fragments are created in initData, and the show methods dereference them, so those
     * methods must not run before initData.
     */
    private RegisterFragment registerFragment;
    private RetrievePwdFragment retrievePwdFragment;

    /**
     * Adds the fragment on its first show and only shows it after that, because adding a fragment
     * that is already added throws. commitAllowingStateLoss lets the commit go through even after
     * the activity's state has been saved, at the risk of the change being lost on restore.
     */
    private void showRegisterFragment() {
        if (!registerFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_login_content, registerFragment)
                    .show(registerFragment)
                    .commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .show(registerFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Uses the same add-once-then-show pattern as showRegisterFragment, here for the password
     * recovery fragment.
     */
    private void showRetrievePwdFragment() {
        if (!retrievePwdFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_login_content, retrievePwdFragment)
                    .show(retrievePwdFragment)
                    .commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .show(retrievePwdFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showMessage(@NonNull String toast) {
        MessageUtil.showMessage(this, toast);
    }

    @Override
    protected void initListener() {
        // Every listener is this activity, so all seven clicks land in onClick and are told apart
        // by view id.
        ivGoBack.setOnClickListener(this);
        tvReceiveAgreement.setOnClickListener(this);
        tvUserLogin.setOnClickListener(this);
        llWeChatLogin.setOnClickListener(this);
        llQQLogin.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        tvUnregistered.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        registerFragment = new RegisterFragment();
        retrievePwdFragment = new RetrievePwdFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // request code of the QQ login
        if (requestCode == 11101) {
            // Tencent.onActivityResultData parses the returned intent and reports the outcome to
            // the presenter's QQ listener.
            Tencent.onActivityResultData(requestCode, resultCode, data, presenter.getQqListener());
        }
        // super is called for every request code, including QQ's, so the base class still sees
        // each result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs for every click before the switch acts on the view id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.tv_receive_agreement:
                presenter.openPrivacyPage();
                break;
            case R.id.tv_user_login:
                String account = String.valueOf(etUserLoginName.getText());
                String password = String.valueOf(etUserLoginPwd.getText());
                // TextUtils.isEmpty checks only for null or zero length, so an account of a single
                // space passes this check and goes to the presenter.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    showMessage(getString(R.string.pbb_login_account_not_empty));
                    return;
                }

                // The empty-field check comes first, so a user with both fields empty and the box
                // unticked sees only the empty-field message.
                if (!cbReceiveAgreement.isChecked()) {
                    showMessage(getString(R.string.please_consent));
                    return;
                }
                presenter.loginWithPassword(account, password);
                break;
            case R.id.ll_we_chat_login:
                // The third-party logins skip the field checks but keep the agreement check.
                if (!cbReceiveAgreement.isChecked()) {
                    showMessage(getString(R.string.please_consent));
                    return;
                }
                presenter.loginWechat();
                break;
            case R.id.ll_qq_login:
                if (!cbReceiveAgreement.isChecked()) {
                    showMessage(getString(R.string.please_consent));
                    return;
                }
                presenter.loginQq();
                break;
            case R.id.tv_forget_pwd:
                showRetrievePwdFragment();
                break;
            case R.id.tv_unregistered:
                showRegisterFragment();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void createPresenter() {
        // Builds the presenter with a fresh model and this activity as its view; every presenter
        // call in this class depends on this step.
        presenter = new UserLoginPresenter(new UserLoginModel(), this);
    }
}
