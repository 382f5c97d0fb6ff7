/*
 * Connects a UserLoginActivity to its layout. The constructor resolves fourteen view ids against
 * source and writes each view into the matching field of the activity, and unbind nulls those same
 * fields again. The two steps go in order: construct once, then unbind once.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syvodor.pbb.R;

/**
 * Binds fields only. UserLoginActivity attaches its own click listeners in initListener, so
 * there is nothing to detach here.
 */
public class UserLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind knows which activity to clear; unbind sets it to null to mark the binding
   * as spent.
   */
  private UserLoginActivity target;

  /**
   * Each lookup throws an exception naming the field, taken from the description string, when the
   * id is missing from source or the view is not of the requested class. A layout change therefore
   * breaks here at bind time rather than later through a null field.
   */
  @UiThread
  public UserLoginActivity_ViewBinding(UserLoginActivity target, View source) {
    this.target = target;

    target.ivGoBack = Utils.findRequiredViewAsType(source, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
    target.rlLoginGroup = Utils.findRequiredViewAsType(source, R.id.rl_login_group, "field 'rlLoginGroup'", RelativeLayout.class);
    target.llUserLoginPreview = Utils.findRequiredViewAsType(source, R.id.ll_user_login_preview, "field 'llUserLoginPreview'", LinearLayout.class);
    target.ivPbbLoginAnimator = Utils.findRequiredViewAsType(source, R.id.iv_pbb_login_animator, "field 'ivPbbLoginAnimator'", ImageView.class);
    target.tvPbbLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_pbb_login_title, "field 'tvPbbLoginTitle'", TextView.class);
    target.etUserLoginName = Utils.findRequiredViewAsType(source, R.id.et_user_login_name, "field 'etUserLoginName'", EditText.class);
    target.etUserLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_user_login_pwd, "field 'etUserLoginPwd'", EditText.class);
    target.cbReceiveAgreement = Utils.findRequiredViewAsType(source, R.id.cb_receive_agreement, "field 'cbReceiveAgreement'", CheckBox.class);
    target.tvReceiveAgreement = Utils.findRequiredViewAsType(source, R.id.tv_receive_agreement, "field 'tvReceiveAgreement'", TextView.class);
    target.tvUserLogin = Utils.findRequiredViewAsType(source, R.id.tv_user_login, "field 'tvUserLogin'", TextView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.tvUnregistered = Utils.findRequiredViewAsType(source, R.id.tv_unregistered, "field 'tvUnregistered'", TextView.class);
    target.llWeChatLogin = Utils.findRequiredViewAsType(source, R.id.ll_we_chat_login, "field 'llWeChatLogin'", LinearLayout.class);
    target.llQQLogin = Utils.findRequiredViewAsType(source, R.id.ll_qq_login, "field 'llQQLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLoginActivity target = this.target;
    // A second unbind throws here instead of silently repeating the work, because the first one
    // already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbinding is done.
    target.ivGoBack = null;
    target.rlLoginGroup = null;
    target.llUserLoginPreview = null;
    target.ivPbbLoginAnimator = null;
    target.tvPbbLoginTitle = null;
    target.etUserLoginName = null;
    target.etUserLoginPwd = null;
    target.cbReceiveAgreement = null;
    target.tvReceiveAgreement = null;
    target.tvUserLogin = null;
    target.tvForgetPwd = null;
    target.tvUnregistered = null;
    target.llWeChatLogin = null;
    target.llQQLogin = null;
  }
}
