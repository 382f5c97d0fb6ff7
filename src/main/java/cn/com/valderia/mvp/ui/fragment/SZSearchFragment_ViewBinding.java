/*
 * Binds the search box and the cancel text of SZSearchFragment from an inflated view and sets both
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

public class SZSearchFragment_ViewBinding implements Unbinder {
  private SZSearchFragment target;

  /**
   * Either lookup fails straight away if its ID is missing or holds a view of another class.
   */
  @UiThread
  public SZSearchFragment_ViewBinding(SZSearchFragment target, View source) {
    this.target = target;

    target.etSZSearch = Utils.findRequiredViewAsType(source, R.id.et_sz_search, "field 'etSZSearch'", EditText.class);
    target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SZSearchFragment target = this.target;
    // A second unbind throws, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSZSearch = null;
    target.tvSearchCancel = null;
  }
}
