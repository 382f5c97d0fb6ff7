/*
 * Binds the fragment's 29 @BindView fields to views found in the inflated root and clears them
 * again on unbind, as a ButterKnife Unbinder. The constructor looks up each ID with
 * Utils.findRequiredViewAsType and assigns the cast view straight into the fragment's
 * package-private fields. unbind drops its own reference to the fragment, then nulls the same
 * fields. Binding has to come before the fragment's initViews and initListeners, which dereference
 * these fields without null checks.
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

public class PbbEntranceFragment_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fragment; set to null by unbind, which marks the bindings
     * as cleared.
     */
    private PbbEntranceFragment target;

    /**
     * findRequiredViewAsType throws when an ID is missing from source or the view has another
     * type, naming the quoted field in the message. A layout change that drops or retypes one of
     * these views therefore fails here at bind time, not later at first use.
     */
    @UiThread
    public PbbEntranceFragment_ViewBinding(PbbEntranceFragment target, View source) {
        this.target = target;

        // Each lookup is independent and writes only its own field, so the order of these lines
        // has no effect.
        target.etPbbSearchEntrance = Utils.findRequiredViewAsType(source, R.id.et_pbb_search_entrance, "field 'etPbbSearchEntrance'", EditText.class);
        target.tvPbbHistory = Utils.findRequiredViewAsType(source, R.id.tv_pbb_history, "field 'tvPbbHistory'", TextView.class);
        target.llReadingCategory = Utils.findRequiredViewAsType(source, R.id.ll_reading_category, "field 'llReadingCategory'", LinearLayout.class);
        target.rlRedactControl = Utils.findRequiredViewAsType(source, R.id.rl_redact_control, "field 'rlRedactControl'", RelativeLayout.class);
        target.tvRedactCancel = Utils.findRequiredViewAsType(source, R.id.tv_redact_cancel, "field 'tvRedactCancel'", TextView.class);
        target.tvRedactSelected = Utils.findRequiredViewAsType(source, R.id.tv_redact_selected, "field 'tvRedactSelected'", TextView.class);
        target.llRedactGroup = Utils.findRequiredViewAsType(source, R.id.ll_redact_group, "field 'llRedactGroup'", LinearLayout.class);
        target.tvRedactDelete = Utils.findRequiredViewAsType(source, R.id.tv_redact_delete, "field 'tvRedactDelete'", TextView.class);
        target.redactQuit = Utils.findRequiredViewAsType(source, R.id.tv_redact_quit, "field 'redactQuit'", TextView.class);
        target.pbbIsEmptyRL = Utils.findRequiredViewAsType(source, R.id.pbb_is_empty_rl, "field 'pbbIsEmptyRL'", RelativeLayout.class);
        target.enteryFileBtn = Utils.findRequiredViewAsType(source, R.id.entery_file, "field 'enteryFileBtn'", Button.class);
        target.llMenuAll = Utils.findRequiredViewAsType(source, R.id.ll_menu_all, "field 'llMenuAll'", LinearLayout.class);
        target.ivMenuAll = Utils.findRequiredViewAsType(source, R.id.iv_menu_all, "field 'ivMenuAll'", ImageView.class);
        target.tvMenuAll = Utils.findRequiredViewAsType(source, R.id.tv_menu_all, "field 'tvMenuAll'", TextView.class);
        target.llMenuLike = Utils.findRequiredViewAsType(source, R.id.ll_menu_like, "field 'llMenuLike'", LinearLayout.class);
        target.ivMenuLike = Utils.findRequiredViewAsType(source, R.id.iv_menu_like, "field 'ivMenuLike'", ImageView.class);
        target.tvMenuLike = Utils.findRequiredViewAsType(source, R.id.tv_menu_like, "field 'tvMenuLike'", TextView.class);
        target.llMenuDoc = Utils.findRequiredViewAsType(source, R.id.ll_menu_doc, "field 'llMenuDoc'", LinearLayout.class);
        target.ivMenuDoc = Utils.findRequiredViewAsType(source, R.id.iv_menu_doc, "field 'ivMenuDoc'", ImageView.class);
        target.tvMenuDoc = Utils.findRequiredViewAsType(source, R.id.tv_menu_doc, "field 'tvMenuDoc'", TextView.class);
        target.llMenuAudio = Utils.findRequiredViewAsType(source, R.id.ll_menu_audio, "field 'llMenuAudio'", LinearLayout.class);
        target.ivMenuAudio = Utils.findRequiredViewAsType(source, R.id.iv_menu_audio, "field 'ivMenuAudio'", ImageView.class);
        target.tvMenuAudio = Utils.findRequiredViewAsType(source, R.id.tv_menu_audio, "field 'tvMenuAudio'", TextView.class);
        target.llMenuVideo = Utils.findRequiredViewAsType(source, R.id.ll_menu_video, "field 'llMenuVideo'", LinearLayout.class);
        target.ivMenuVideo = Utils.findRequiredViewAsType(source, R.id.iv_menu_video, "field 'ivMenuVideo'", ImageView.class);
        target.tvMenuVideo = Utils.findRequiredViewAsType(source, R.id.tv_menu_video, "field 'tvMenuVideo'", TextView.class);
        target.rlPbbRecentlyRead = Utils.findRequiredViewAsType(source, R.id.rl_pbb_recently_read, "field 'rlPbbRecentlyRead'", RelativeLayout.class);
        target.ivPbbRecentlyReview = Utils.findRequiredViewAsType(source, R.id.iv_pbb_recently_review, "field 'ivPbbRecentlyReview'", ImageView.class);
        target.tvPbbRecentlyFileName = Utils.findRequiredViewAsType(source, R.id.tv_pbb_recently_file_name, "field 'tvPbbRecentlyFileName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PbbEntranceFragment target = this.target;
        // Copying the field to a local and nulling it before the clears makes a second unbind
        // throw instead of silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these clears the fragment holds no reference to the old view tree, and any later
        // use of these fields, such as a click handler reading tvRedactSelected, would hit null.
        target.etPbbSearchEntrance = null;
        target.tvPbbHistory = null;
        target.llReadingCategory = null;
        target.rlRedactControl = null;
        target.tvRedactCancel = null;
        target.tvRedactSelected = null;
        target.llRedactGroup = null;
        target.tvRedactDelete = null;
        target.redactQuit = null;
        target.pbbIsEmptyRL = null;
        target.enteryFileBtn = null;
        target.llMenuAll = null;
        target.ivMenuAll = null;
        target.tvMenuAll = null;
        target.llMenuLike = null;
        target.ivMenuLike = null;
        target.tvMenuLike = null;
        target.llMenuDoc = null;
        target.ivMenuDoc = null;
        target.tvMenuDoc = null;
        target.llMenuAudio = null;
        target.ivMenuAudio = null;
        target.tvMenuAudio = null;
        target.llMenuVideo = null;
        target.ivMenuVideo = null;
        target.tvMenuVideo = null;
        target.rlPbbRecentlyRead = null;
        target.ivPbbRecentlyReview = null;
        target.tvPbbRecentlyFileName = null;
    }
}
