/*
 * Fills the eight view fields of RetrievePwdFragment from an inflated view tree and sets them back
 * to null on unbind.
 */
package cn.com.valderia.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syvodor.pbb.R;

public class RetrievePwdFragment_ViewBinding implements Unbinder {
  private RetrievePwdFragment target;

  /**
   * Each lookup goes through findRequiredViewAsType, which fails when the ID is absent from the
   * source view or names a view of another class; the quoted field name goes into that error. The
   * target is kept so unbind can reach the same fragment.
   */
  @UiThread
  public RetrievePwdFragment_ViewBinding(RetrievePwdFragment target, View source) {
    this.target = target;

    target.tvPhoneRetrieve = Utils.findRequiredViewAsType(source, R.id.tv_phone_retrieve, "field 'tvPhoneRetrieve'", TextView.class);
    target.tvEmailRetrieve = Utils.findRequiredViewAsType(source, R.id.tv_email_retrieve, "field 'tvEmailRetrieve'", TextView.class);
    target.etRetrieveName = Utils.findRequiredViewAsType(source, R.id.et_retrieve_name, "field 'etRetrieveName'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.tvGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", TextView.class);
    target.etRetrievePwd = Utils.findRequiredViewAsType(source, R.id.et_retrieve_pwd, "field 'etRetrievePwd'", EditText.class);
    target.etRetrieveConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_retrieve_confirm_pwd, "field 'etRetrieveConfirmPwd'", EditText.class);
    target.tvConfirmChange = Utils.findRequiredViewAsType(source, R.id.tv_confirm_change, "field 'tvConfirmChange'", TextView.class);
  }

  /**
   * Only one unbind per binding is allowed: the first call sets target to null, and a second call
   * finds it null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    RetrievePwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the views of the old layout, so the fragment must not use these
    // fields after unbind.
    target.tvPhoneRetrieve = null;
    target.tvEmailRetrieve = null;
    target.etRetrieveName = null;
    target.etVerificationCode = null;
    target.tvGetVerificationCode = null;
    target.etRetrievePwd = null;
    target.etRetrieveConfirmPwd = null;
    target.tvConfirmChange = null;
  }
}
