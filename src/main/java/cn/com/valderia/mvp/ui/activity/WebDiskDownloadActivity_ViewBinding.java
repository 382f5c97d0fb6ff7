/*
 * Connects a WebDiskDownloadActivity to its layout: four views go into the activity's fields, and
 * clicks on the back icon call onFinish through a debounced listener. unbind clears those fields
 * and that listener, and it may run only once.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syvodor.pbb.R;

public class WebDiskDownloadActivity_ViewBinding implements Unbinder {
  private WebDiskDownloadActivity target;

  /**
   * Held so that unbind can remove the back icon's listener, since the icon has no field in the
   * activity.
   */
  private View goBackView;

  @UiThread
  public WebDiskDownloadActivity_ViewBinding(final WebDiskDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.ivGoHomepage = Utils.findRequiredViewAsType(source, R.id.iv_go_homepage, "field 'ivGoHomepage'", ImageView.class);
    target.tvWebDiskTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_disk_title, "field 'tvWebDiskTitle'", TextView.class);
    target.ivWebDiskDownloaded = Utils.findRequiredViewAsType(source, R.id.iv_web_disk_download, "field 'ivWebDiskDownloaded'", ImageView.class);
    target.ivWebDiskSwitchStyle = Utils.findRequiredViewAsType(source, R.id.iv_web_disk_switch_style, "field 'ivWebDiskSwitchStyle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_go_back, "method 'onFinish'");
    goBackView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has moved past the
    // previous one, so a quick double tap calls onFinish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebDiskDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoHomepage = null;
    target.tvWebDiskTitle = null;
    target.ivWebDiskDownloaded = null;
    target.ivWebDiskSwitchStyle = null;

    // Removing the listener stops the view from holding the activity through the anonymous
    // listener.
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
