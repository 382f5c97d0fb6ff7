/*
 * Binds the back image and the title text of the reading screen to its two fields, and clears both
 * on unbind. It uses the same pattern as the other generated bindings: a required lookup throws if
 * a view is missing, and a second unbind throws because target is already null.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syvodor.pbb.R;

public class SZReadingActivity_ViewBinding implements Unbinder {
  private SZReadingActivity target;

  @UiThread
  public SZReadingActivity_ViewBinding(SZReadingActivity target, View source) {
    this.target = target;

    target.goBackImg = Utils.findRequiredViewAsType(source, R.id.iv_go_back, "field 'goBackImg'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_simple_title, "field 'titleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SZReadingActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goBackImg = null;
    target.titleTV = null;
  }
}
