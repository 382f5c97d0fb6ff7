/*
 * Butter Knife binding for SzEntranceFragment: the constructor finds each view of the fragment's
 * layout in the source view by id and stores it in the fragment's matching field, and unbind later
 * clears those fields and the link to the fragment. The calls go in one order: the constructor
 * once, then at most one unbind, since a second unbind throws. The bound views are the search
 * entry, the downloaded label, five menu entries (all, like, doc, audio, video) each made of an
 * icon, a label and a container, a shop button, the recently played panel and the no-source
 * layout.
 */
package cn.com.valderia.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syvodor.pbb.R;

public class SzEntranceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a repeated unbind is caught.
   */
  private SzEntranceFragment target;

  /**
   * Views may only be touched on the main thread, so binding must run there.
   */
  @UiThread
  public SzEntranceFragment_ViewBinding(SzEntranceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is not
    // in the source or the view is not of the given class, so a layout change shows up at bind
    // time rather than as a null later.
    target.etSzSearchEntrance = Utils.findRequiredViewAsType(source, R.id.et_sz_search_entrance, "field 'etSzSearchEntrance'", EditText.class);
    target.tvSzDownloaded = Utils.findRequiredViewAsType(source, R.id.tv_sz_downloaded, "field 'tvSzDownloaded'", TextView.class);
    // Each menu entry binds three views, icon, label and the LinearLayout around them; the same
    // pattern repeats for like, doc, audio and video.
    target.ivMenuAll = Utils.findRequiredViewAsType(source, R.id.iv_menu_all, "field 'ivMenuAll'", ImageView.class);
    target.tvMenuAll = Utils.findRequiredViewAsType(source, R.id.tv_menu_all, "field 'tvMenuAll'", TextView.class);
    target.llMenuAll = Utils.findRequiredViewAsType(source, R.id.ll_menu_all, "field 'llMenuAll'", LinearLayout.class);
    target.ivMenuLike = Utils.findRequiredViewAsType(source, R.id.iv_menu_like, "field 'ivMenuLike'", ImageView.class);
    target.tvMenuLike = Utils.findRequiredViewAsType(source, R.id.tv_menu_like, "field 'tvMenuLike'", TextView.class);
    target.llMenuLike = Utils.findRequiredViewAsType(source, R.id.ll_menu_like, "field 'llMenuLike'", LinearLayout.class);
    target.ivMenuDoc = Utils.findRequiredViewAsType(source, R.id.iv_menu_doc, "field 'ivMenuDoc'", ImageView.class);
    target.tvMenuDoc = Utils.findRequiredViewAsType(source, R.id.tv_menu_doc, "field 'tvMenuDoc'", TextView.class);
    target.llMenuDoc = Utils.findRequiredViewAsType(source, R.id.ll_menu_doc, "field 'llMenuDoc'", LinearLayout.class);
    target.ivMenuAudio = Utils.findRequiredViewAsType(source, R.id.iv_menu_audio, "field 'ivMenuAudio'", ImageView.class);
    target.tvMenuAudio = Utils.findRequiredViewAsType(source, R.id.tv_menu_audio, "field 'tvMenuAudio'", TextView.class);
    target.llMenuAudio = Utils.findRequiredViewAsType(source, R.id.ll_menu_audio, "field 'llMenuAudio'", LinearLayout.class);
    target.ivMenuVideo = Utils.findRequiredViewAsType(source, R.id.iv_menu_video, "field 'ivMenuVideo'", ImageView.class);
    target.tvMenuVideo = Utils.findRequiredViewAsType(source, R.id.tv_menu_video, "field 'tvMenuVideo'", TextView.class);
    target.llMenuVideo = Utils.findRequiredViewAsType(source, R.id.ll_menu_video, "field 'llMenuVideo'", LinearLayout.class);
    target.btnShopForCourses = Utils.findRequiredViewAsType(source, R.id.btn_shop_for_courses, "field 'btnShopForCourses'", Button.class);
    // The recently played panel: background, preview image, file name, play icon and the
    // RelativeLayout holding them.
    target.ivSzRecentlyBG = Utils.findRequiredViewAsType(source, R.id.iv_sz_recently_bg, "field 'ivSzRecentlyBG'", ImageView.class);
    target.ivSzRecentlyReview = Utils.findRequiredViewAsType(source, R.id.iv_sz_recently_review, "field 'ivSzRecentlyReview'", ImageView.class);
    target.tvSzRecentlyFileName = Utils.findRequiredViewAsType(source, R.id.tv_sz_recently_file_name, "field 'tvSzRecentlyFileName'", TextView.class);
    target.ivSzRecentlyPlay = Utils.findRequiredViewAsType(source, R.id.iv_sz_recently_play, "field 'ivSzRecentlyPlay'", ImageView.class);
    target.rlSzRecentlyPlay = Utils.findRequiredViewAsType(source, R.id.rl_sz_recently_play, "field 'rlSzRecentlyPlay'", RelativeLayout.class);
    target.llSzNoSource = Utils.findRequiredViewAsType(source, R.id.ll_sz_no_source, "field 'llSzNoSource'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SzEntranceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link is dropped before the fields are cleared, so the check above fails on any later
    // call.
    this.target = null;

    // Nulling each field drops the fragment's hold on views of a layout that is going away, so
    // they can be collected.
    target.etSzSearchEntrance = null;
    target.tvSzDownloaded = null;
    target.ivMenuAll = null;
    target.tvMenuAll = null;
    target.llMenuAll = null;
    target.ivMenuLike = null;
    target.tvMenuLike = null;
    target.llMenuLike = null;
    target.ivMenuDoc = null;
    target.tvMenuDoc = null;
    target.llMenuDoc = null;
    target.ivMenuAudio = null;
    target.tvMenuAudio = null;
    target.llMenuAudio = null;
    target.ivMenuVideo = null;
    target.tvMenuVideo = null;
    target.llMenuVideo = null;
    target.btnShopForCourses = null;
    target.ivSzRecentlyBG = null;
    target.ivSzRecentlyReview = null;
    target.tvSzRecentlyFileName = null;
    target.ivSzRecentlyPlay = null;
    target.rlSzRecentlyPlay = null;
    target.llSzNoSource = null;
  }
}
