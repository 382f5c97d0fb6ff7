/*
 * Binds EncFilesListActivity's title, tab and pager fields, and wires the back view to onFinish;
 * unbind undoes both. The back view is kept in goBackView because it is not an activity field, yet
 * its listener must still be removed at unbind. As in the other bindings, a second unbind throws
 * IllegalStateException.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syvodor.pbb.R;

public class EncFilesListActivity_ViewBinding implements Unbinder {
  private EncFilesListActivity activity;

  private View goBackView;

  @UiThread
  public EncFilesListActivity_ViewBinding(EncFilesListActivity activity, View view) {
    this.activity = activity;

    activity.tvSimpleTitle = Utils.findRequiredViewAsType(view, R.id.tv_simple_title, "field 'tvSimpleTitle'", TextView.class);
    activity.tlEncryptedFiles = Utils.findRequiredViewAsType(view, R.id.tl_encrypted_files, "field 'tlEncryptedFiles'", TabLayout.class);
    activity.vpEncryptedFiles = Utils.findRequiredViewAsType(view, R.id.vp_encrypted_files, "field 'vpEncryptedFiles'", ViewPager.class);
    // Reuses the view parameter to hold the back view. The description names the method, so a
    // missing id reports which handler could not be wired.
    view = Utils.findRequiredView(view, R.id.iv_go_back, "method 'onFinish'");
    goBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main loop runs again,
    // so a quick double tap calls onFinish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EncFilesListActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tvSimpleTitle = null;
    activity.tlEncryptedFiles = null;
    activity.vpEncryptedFiles = null;

    // Removing the listener releases the anonymous listener, which captured the activity in order
    // to call onFinish.
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
