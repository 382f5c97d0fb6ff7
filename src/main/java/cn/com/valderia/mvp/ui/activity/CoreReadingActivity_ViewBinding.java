/*
 * Binds CoreReadingActivity's six drawer and header view fields from an inflated layout, and
 * clears them again. The constructor must run on the UI thread after inflation. Each required
 * lookup throws IllegalStateException if its id is missing or the view found has another class.
 * unbind works once, throws on a repeat, and leaves every field null, so activity code using these
 * views must not run after it.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syvodor.pbb.R;

public class CoreReadingActivity_ViewBinding implements Unbinder {
  private CoreReadingActivity activity;

  @UiThread
  public CoreReadingActivity_ViewBinding(CoreReadingActivity activity, View view) {
    this.activity = activity;

    activity.drawerLayout = Utils.findRequiredViewAsType(view, R.id.drawer_layout_root, "field 'drawerLayout'", DrawerLayout.class);
    activity.openDrawerBtn = Utils.findRequiredViewAsType(view, R.id.drawer_content_btn, "field 'openDrawerBtn'", Button.class);
    activity.titleTV = Utils.findRequiredViewAsType(view, R.id.drawer_content_textview, "field 'titleTV'", TextView.class);
    activity.drawerLayoutLeft = Utils.findRequiredViewAsType(view, R.id.drawer_layout_left, "field 'drawerLayoutLeft'", LinearLayout.class);
    activity.closeDrawerBtn = Utils.findRequiredViewAsType(view, R.id.drawer_left_btn, "field 'closeDrawerBtn'", Button.class);
    activity.editTV = Utils.findRequiredViewAsType(view, R.id.home_pbb_edit, "field 'editTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.activity marks the binding as released, which is what the null check detects
    // on a second call.
    CoreReadingActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.drawerLayout = null;
    activity.openDrawerBtn = null;
    activity.titleTV = null;
    activity.drawerLayoutLeft = null;
    activity.closeDrawerBtn = null;
    activity.editTV = null;
  }
}
