/*
 * Binds the required tvEnterMore view onto the fragment and clears it on unbind.
 */
package cn.com.valderia.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syvodor.pbb.R;

public class PbbEncFilesFragment_ViewBinding implements Unbinder {
  private PbbEncFilesFragment target;

  @UiThread
  public PbbEncFilesFragment_ViewBinding(PbbEncFilesFragment target, View source) {
    this.target = target;

    target.tvEnterMore = Utils.findRequiredViewAsType(source, R.id.tv_enter_more, "field 'tvEnterMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PbbEncFilesFragment target = this.target;
    // A second unbind throws, since the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnterMore = null;
  }
}
