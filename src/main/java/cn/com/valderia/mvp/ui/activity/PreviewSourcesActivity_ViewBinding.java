/*
 * Connects PreviewSourcesActivity to its layout in the ButterKnife manner. The constructor finds
 * each required view in source, casts it and stores it in the activity's package-visible fields,
 * then wires the go-back image to onFinish through a debouncing listener. unbind reverses this by
 * nulling those fields and removing the listener. It may run only once, and a second call throws
 * IllegalStateException.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syvodor.pbb.R;

public class PreviewSourcesActivity_ViewBinding implements Unbinder {
  private PreviewSourcesActivity target;

  /**
   * Kept only so unbind can detach the listener installed on it.
   */
  private View goBackView;

  @UiThread
  public PreviewSourcesActivity_ViewBinding(final PreviewSourcesActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method in the error raised when the id is missing
    // or the view has a different type.
    target.tvSimpleTitle = Utils.findRequiredViewAsType(source, R.id.tv_simple_title, "field 'tvSimpleTitle'", TextView.class);
    target.ivPreviewSourceImg = Utils.findRequiredViewAsType(source, R.id.iv_preview_source_img, "field 'ivPreviewSourceImg'", ImageView.class);
    target.flPreviewSourcePDF = Utils.findRequiredViewAsType(source, R.id.fl_preview_source_pdf, "field 'flPreviewSourcePDF'", FrameLayout.class);
    target.llPreviewSourceMusic = Utils.findRequiredViewAsType(source, R.id.ll_preview_source_music, "field 'llPreviewSourceMusic'", LinearLayout.class);
    target.btnMusicPlay = Utils.findRequiredViewAsType(source, R.id.btn_music_play, "field 'btnMusicPlay'", Button.class);
    target.btnMusicPause = Utils.findRequiredViewAsType(source, R.id.btn_music_pause, "field 'btnMusicPause'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_go_back, "method 'onFinish'");
    goBackView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling onFinish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewSourcesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the work, so a repeated call fails the check above.
    this.target = null;

    target.tvSimpleTitle = null;
    target.ivPreviewSourceImg = null;
    target.flPreviewSourcePDF = null;
    target.llPreviewSourceMusic = null;
    target.btnMusicPlay = null;
    target.btnMusicPause = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
