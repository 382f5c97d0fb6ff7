/*
 * Connects ConditionUseActivity's view fields to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each view by resource id, checks its class and writes
 * it straight into the activity's package-visible fields; unbind() sets the same fields back to
 * null. The two calls form a pair: construct once on the UI thread after the layout exists, then
 * call unbind once at teardown. A second unbind throws.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.valderia.mvp.ui.view.SwitchBtnView;
import cn.com.syvodor.pbb.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release every binding with
 * one call without knowing the activity's fields.
 */
public class ConditionUseActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. It is set in the constructor and cleared to null by
   * unbind, which is how a repeated unbind is detected.
   */
  private ConditionUseActivity activity;

  /**
   * Must run on the main thread with the root view already inflated, since every lookup walks that
   * view tree. Each lookup uses ButterKnife's required variant. If an id is absent from the
   * layout, or the view found is not the requested class, it throws IllegalStateException naming
   * the field given in the quoted description. So a layout edit that drops or retypes any of these
   * views fails here at startup rather than later as a null or cast error.
   */
  @UiThread
  public ConditionUseActivity_ViewBinding(ConditionUseActivity activity, View view) {
    // Stored before any lookup so that unbind can later reach the same activity.
    this.activity = activity;

    activity.rlConditionUseGroup = Utils.findRequiredViewAsType(view, R.id.rl_condition_use_group, "field 'rlConditionUseGroup'", RelativeLayout.class);
    activity.ivGoBack = Utils.findRequiredViewAsType(view, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
    activity.tvConditionUseTitle = Utils.findRequiredViewAsType(view, R.id.tv_condition_use_title, "field 'tvConditionUseTitle'", TextView.class);
    activity.tvSkip = Utils.findRequiredViewAsType(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    activity.llStartConditionUse = Utils.findRequiredViewAsType(view, R.id.ll_start_condition_use, "field 'llStartConditionUse'", LinearLayout.class);
    activity.tvConditionType = Utils.findRequiredViewAsType(view, R.id.tv_condition_type, "field 'tvConditionType'", TextView.class);
    activity.tvStartUseFileName = Utils.findRequiredViewAsType(view, R.id.tv_start_use_file_name, "field 'tvStartUseFileName'", TextView.class);
    activity.tvCanSeeDays = Utils.findRequiredViewAsType(view, R.id.tv_can_see_days, "field 'tvCanSeeDays'", TextView.class);
    // SeekBar and the project's SwitchBtnView are bound by their concrete class, so the layout
    // must declare these widget types (or subclasses of them) for the class check to pass.
    activity.sbUseDays = Utils.findRequiredViewAsType(view, R.id.sb_use_days, "field 'sbUseDays'", SeekBar.class);
    activity.tvCanSeeTimes = Utils.findRequiredViewAsType(view, R.id.tv_can_see_times, "field 'tvCanSeeTimes'", TextView.class);
    activity.sbUseTimes = Utils.findRequiredViewAsType(view, R.id.sb_use_times, "field 'sbUseTimes'", SeekBar.class);
    activity.rlSelectBindDevice = Utils.findRequiredViewAsType(view, R.id.rl_select_bind_device, "field 'rlSelectBindDevice'", RelativeLayout.class);
    activity.sbvBindDevice = Utils.findRequiredViewAsType(view, R.id.sbv_bind_device, "field 'sbvBindDevice'", SwitchBtnView.class);
    activity.rlSelectBindPhone = Utils.findRequiredViewAsType(view, R.id.rl_select_bind_phone, "field 'rlSelectBindPhone'", RelativeLayout.class);
    activity.sbvBindPhone = Utils.findRequiredViewAsType(view, R.id.sbv_bind_phone, "field 'sbvBindPhone'", SwitchBtnView.class);
    activity.btnNextStep = Utils.findRequiredViewAsType(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    activity.llSelectBindAdvice = Utils.findRequiredViewAsType(view, R.id.ll_select_bind_advice, "field 'llSelectBindAdvice'", LinearLayout.class);
    activity.tvStartUseFileName2 = Utils.findRequiredViewAsType(view, R.id.tv_start_use_file_name2, "field 'tvStartUseFileName2'", TextView.class);
    // Bound as EditText rather than TextView, so replacing this view with a plain TextView in the
    // layout would fail the class check.
    activity.etSeriesName = Utils.findRequiredViewAsType(view, R.id.et_series_name, "field 'etSeriesName'", EditText.class);
    activity.tvSeriesName = Utils.findRequiredViewAsType(view, R.id.tv_series_name, "field 'tvSeriesName'", TextView.class);
    activity.btnNextStep2 = Utils.findRequiredViewAsType(view, R.id.btn_next_step2, "field 'btnNextStep2'", Button.class);
    activity.svSeriesGroup = Utils.findRequiredViewAsType(view, R.id.sv_series_group, "field 'svSeriesGroup'", ScrollView.class);
    activity.llSeriesNameList = Utils.findRequiredViewAsType(view, R.id.ll_series_name_list, "field 'llSeriesNameList'", LinearLayout.class);
    activity.rlFinishConditionUse = Utils.findRequiredViewAsType(view, R.id.rl_finish_condition_use, "field 'rlFinishConditionUse'", RelativeLayout.class);
    activity.tvFinishUseFileName = Utils.findRequiredViewAsType(view, R.id.tv_finish_use_file_name, "field 'tvFinishUseFileName'", TextView.class);
    activity.btnSendFile = Utils.findRequiredViewAsType(view, R.id.btn_send_file, "field 'btnSendFile'", Button.class);
    activity.tvHowToOpen = Utils.findRequiredViewAsType(view, R.id.tv_how_to_open, "field 'tvHowToOpen'", TextView.class);
    activity.tvChangeFile = Utils.findRequiredViewAsType(view, R.id.tv_change_file, "field 'tvChangeFile'", TextView.class);
    activity.rlRemarksGroup = Utils.findRequiredViewAsType(view, R.id.rl_remarks_group, "field 'rlRemarksGroup'", RelativeLayout.class);
    activity.etRemarksInfo = Utils.findRequiredViewAsType(view, R.id.et_remarks_info, "field 'etRemarksInfo'", EditText.class);
    activity.tvPromptTitle = Utils.findRequiredViewAsType(view, R.id.tv_prompt_title, "field 'tvPromptTitle'", TextView.class);
    activity.llBindTextPrompt = Utils.findRequiredViewAsType(view, R.id.ll_bind_text_prompt, "field 'llBindTextPrompt'", LinearLayout.class);
    activity.llFreeTextPrompt = Utils.findRequiredViewAsType(view, R.id.ll_free_text_prompt, "field 'llFreeTextPrompt'", LinearLayout.class);
    activity.llFreeBindPhonePrompt = Utils.findRequiredViewAsType(view, R.id.ll_free_bind_phone_prompt, "field 'llFreeBindPhonePrompt'", LinearLayout.class);
    activity.llBindManage = Utils.findRequiredViewAsType(view, R.id.ll_bind_manage, "field 'llBindManage'", LinearLayout.class);
    activity.tvSendActivationCode = Utils.findRequiredViewAsType(view, R.id.tv_send_activation_code, "field 'tvSendActivationCode'", TextView.class);
    activity.llFreeManage = Utils.findRequiredViewAsType(view, R.id.ll_free_manage, "field 'llFreeManage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first, so the field can be cleared before the views are
    // released through the local.
    ConditionUseActivity activity = this.activity;
    // A null target means unbind already ran, so a double release throws instead of passing
    // silently.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding object no longer holds the activity, and so a later call hits
    // the check above.
    this.activity = null;

    // Nulls every field that the constructor set, in the same order. Afterwards the activity's
    // view fields read null, so any activity code that touches them must not run after unbind. A
    // field added to the constructor needs a matching line here, or that view stays referenced.
    activity.rlConditionUseGroup = null;
    activity.ivGoBack = null;
    activity.tvConditionUseTitle = null;
    activity.tvSkip = null;
    activity.llStartConditionUse = null;
    activity.tvConditionType = null;
    activity.tvStartUseFileName = null;
    activity.tvCanSeeDays = null;
    activity.sbUseDays = null;
    activity.tvCanSeeTimes = null;
    activity.sbUseTimes = null;
    activity.rlSelectBindDevice = null;
    activity.sbvBindDevice = null;
    activity.rlSelectBindPhone = null;
    activity.sbvBindPhone = null;
    activity.btnNextStep = null;
    activity.llSelectBindAdvice = null;
    activity.tvStartUseFileName2 = null;
    activity.etSeriesName = null;
    activity.tvSeriesName = null;
    activity.btnNextStep2 = null;
    activity.svSeriesGroup = null;
    activity.llSeriesNameList = null;
    activity.rlFinishConditionUse = null;
    activity.tvFinishUseFileName = null;
    activity.btnSendFile = null;
    activity.tvHowToOpen = null;
    activity.tvChangeFile = null;
    activity.rlRemarksGroup = null;
    activity.etRemarksInfo = null;
    activity.tvPromptTitle = null;
    activity.llBindTextPrompt = null;
    activity.llFreeTextPrompt = null;
    activity.llFreeBindPhonePrompt = null;
    activity.llBindManage = null;
    activity.tvSendActivationCode = null;
    activity.llFreeManage = null;
  }
}
