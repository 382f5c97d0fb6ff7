/*
 * Looks up sixteen views in the inflated player layout and stores each in a field of the target
 * activity, then clears them all again on unbind. The constructor must run after the layout
 * exists. Unbind must be called at most once, because it uses the null target as its "already
 * cleared" marker. The literal strings passed with each lookup only name the field in the error
 * raised when a view is missing or has the wrong type.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.valderia.mvp.ui.view.ContinuouslyImageView;
import cn.com.valderia.mvp.ui.view.CustomSeekBar;
import cn.com.valderia.pycplayer.media.PycVideoPlayer;
import cn.com.syvodor.pbb.R;

public class PycVideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings are already
   * released.
   */
  private PycVideoPlayerActivity target;

  @UiThread
  public PycVideoPlayerActivity_ViewBinding(PycVideoPlayerActivity target, View source) {
    // Stored before the lookups so that unbind has the same activity whose fields it must clear.
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException if the id is absent from
    // source or the view is not of the requested class, so a layout change fails at bind time
    // rather than later.
    target.tvVideoFileName = Utils.findRequiredViewAsType(source, R.id.tv_video_file_name, "field 'tvVideoFileName'", TextView.class);
    target.ivShutDown = Utils.findRequiredViewAsType(source, R.id.iv_shut_down, "field 'ivShutDown'", ImageView.class);
    target.pycVideoView = Utils.findRequiredViewAsType(source, R.id.pyc_video_view, "field 'pycVideoView'", PycVideoPlayer.class);
    target.rlMediaController = Utils.findRequiredViewAsType(source, R.id.rl_media_controller, "field 'rlMediaController'", RelativeLayout.class);
    target.ivScreenSwitch = Utils.findRequiredViewAsType(source, R.id.iv_screen_switch, "field 'ivScreenSwitch'", ImageView.class);
    target.tvGrowthRate = Utils.findRequiredViewAsType(source, R.id.tv_growth_rate, "field 'tvGrowthRate'", TextView.class);
    target.tvSlowDown = Utils.findRequiredViewAsType(source, R.id.tv_slow_down, "field 'tvSlowDown'", TextView.class);
    target.tvJump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tvJump'", TextView.class);
    target.csbProgress = Utils.findRequiredViewAsType(source, R.id.csb_progress, "field 'csbProgress'", CustomSeekBar.class);
    target.civRewind = Utils.findRequiredViewAsType(source, R.id.civ_rewind, "field 'civRewind'", ContinuouslyImageView.class);
    target.ivPlayerPlay = Utils.findRequiredViewAsType(source, R.id.iv_player_play, "field 'ivPlayerPlay'", ImageView.class);
    target.civFastForward = Utils.findRequiredViewAsType(source, R.id.civ_fast_forward, "field 'civFastForward'", ContinuouslyImageView.class);
    target.ivPlaylist = Utils.findRequiredViewAsType(source, R.id.iv_playlist, "field 'ivPlaylist'", ImageView.class);
    target.rvDoubleSpeed = Utils.findRequiredViewAsType(source, R.id.rv_double_speed, "field 'rvDoubleSpeed'", RecyclerView.class);
    target.tvProgressShow = Utils.findRequiredViewAsType(source, R.id.tv_progress_show, "field 'tvProgressShow'", TextView.class);
    target.tvWatermark = Utils.findRequiredViewAsType(source, R.id.tv_watermark, "field 'tvWatermark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is nulled, so the field clearing below still reaches
    // the activity.
    PycVideoPlayerActivity target = this.target;
    // A second unbind call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view tree be garbage collected even while the
    // activity object lives on.
    target.tvVideoFileName = null;
    target.ivShutDown = null;
    target.pycVideoView = null;
    target.rlMediaController = null;
    target.ivScreenSwitch = null;
    target.tvGrowthRate = null;
    target.tvSlowDown = null;
    target.tvJump = null;
    target.csbProgress = null;
    target.civRewind = null;
    target.ivPlayerPlay = null;
    target.civFastForward = null;
    target.ivPlaylist = null;
    target.rvDoubleSpeed = null;
    target.tvProgressShow = null;
    target.tvWatermark = null;
  }
}
