/*
 * Binds the search text field and routes clicks on the cancel view to the activity's onFinish. It
 * keeps the cancel view so that unbind can remove the click listener as well as clear the field.
 * As with the other bindings, a missing view throws at bind time and a second unbind throws.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syvodor.pbb.R;

public class SearchPbbSzActivity_ViewBinding implements Unbinder {
  private SearchPbbSzActivity target;

  /**
   * Held only so that unbind can detach the click listener it installed.
   */
  private View cancelView;

  @UiThread
  public SearchPbbSzActivity_ViewBinding(SearchPbbSzActivity target, View source) {
    this.target = target;

    target.etPbbSzSearch = Utils.findRequiredViewAsType(source, R.id.et_pbb_sz_search, "field 'etPbbSzSearch'", EditText.class);
    View view;
    // Required lookup: it throws if the layout has no view with this id, and the message names
    // onFinish as the method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onFinish'");
    cancelView = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive before the previous click
    // has been handled, so a quick double tap calls onFinish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPbbSzActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPbbSzSearch = null;

    // Removing the listener breaks the link from the view back to the activity through the
    // anonymous listener.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
