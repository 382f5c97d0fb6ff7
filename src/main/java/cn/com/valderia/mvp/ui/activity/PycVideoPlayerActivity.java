package cn.com.valderia.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valderia.mvp.ui.view.ContinuouslyImageView;
import cn.com.valderia.mvp.ui.view.CustomSeekBar;
import cn.com.valderia.pycplayer.media.PycVideoPlayer;
import cn.com.syvodor.pbb.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

/**
 * The player screen of a protected video (controls, watermark); only its close button acts.
 */
@ContentViewInject(contentViewID = R.layout.activity_pyc_video_player)
public class PycVideoPlayerActivity extends BaseMvpActivity {

    TextView tvVideoFileName;
    ImageView ivShutDown;
    PycVideoPlayer pycVideoView;
    RelativeLayout rlMediaController;
    ImageView ivScreenSwitch;
    TextView tvGrowthRate;
    TextView tvSlowDown;
    TextView tvJump;
    CustomSeekBar csbProgress;
    ContinuouslyImageView civRewind;
    ImageView ivPlayerPlay;
    ContinuouslyImageView civFastForward;
    ImageView ivPlaylist;
    RecyclerView rvDoubleSpeed;
    TextView tvProgressShow;
    TextView tvWatermark;

    @Override
    public void createPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        ivShutDown.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_shut_down) {
            finish();
        }
    }
}
