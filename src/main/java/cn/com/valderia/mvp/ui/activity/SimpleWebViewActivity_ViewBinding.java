/*
 * Connects a SimpleWebViewActivity to the views of its layout: the constructor looks up the title
 * text, share icon, progress bar and web view by id and stores them in the activity's fields, then
 * wires the share and back icons to the activity's toShare and goBack methods. unbind reverses
 * this by nulling the fields and removing both click listeners, and it may be called only once.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.valderia.mvp.ui.view.SuperWebView;
import cn.com.syvodor.pbb.R;

public class SimpleWebViewActivity_ViewBinding implements Unbinder {
  private SimpleWebViewActivity target;

  private View shareView;

  private View goBackView;

  @UiThread
  public SimpleWebViewActivity_ViewBinding(final SimpleWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.tvSimpleTitle = Utils.findRequiredViewAsType(source, R.id.tv_simple_title, "field 'tvSimpleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_simple_share, "field 'ivSimpleShare' and method 'toShare'");
    target.ivSimpleShare = Utils.castView(view, R.id.iv_simple_share, "field 'ivSimpleShare'", ImageView.class);
    // Kept so that unbind can remove the click listener later.
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toShare();
      }
    });
    target.pbSimpleBar = Utils.findRequiredViewAsType(source, R.id.pb_simple_bar, "field 'pbSimpleBar'", ProgressBar.class);
    target.swvSimpleWebView = Utils.findRequiredViewAsType(source, R.id.swv_simple, "field 'swvSimpleWebView'", SuperWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_go_back, "method 'goBack'");
    // The back icon is bound to a method only, so this reference is the only handle unbind has on
    // it.
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleWebViewActivity target = this.target;
    // Reading target into a local first lets a second unbind fail fast with this exception instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSimpleTitle = null;
    target.ivSimpleShare = null;
    target.pbSimpleBar = null;
    target.swvSimpleWebView = null;

    shareView.setOnClickListener(null);
    shareView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
