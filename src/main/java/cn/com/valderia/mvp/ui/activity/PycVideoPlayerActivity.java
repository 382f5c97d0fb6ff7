/*
 * Plays one decrypted protected video and keeps its on-screen controls in step. initData reads the
 * intent, starts playback and begins a self-repeating progress task on the main-thread Handler.
 * initListener routes the buttons, the video surface and the seek bar, and onDestroy stops the
 * task. The MediaPlayer is only known after preparation, so speed changes reach it only once it is
 * set. The playlist rereads the folder of the opened file and replaces this screen with the facade
 * screen of the picked file.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import core.app.main.util.PreferenceUtil;

import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.media.PycVideo;
import cn.com.valderia.mvp.ui.view.ContinuouslyImageView;
import cn.com.valderia.mvp.ui.view.CustomSeekBar;
import cn.com.valderia.pycplayer.media.PycVideoPlayer;
import cn.com.syvodor.pbb.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The player of a protected video decrypted to "videoPath" ("sm_info" the file): play/pause, rewind and fast-forward
 * by 10 s (held: repeated), the progress bar, speed down/up, jump to a second, the playlist (the other protected
 * videos of the file's folder, opened through their rights check), the screen orientation, close; the user's name
 * as watermark. A tap on the video shows or hides the controls.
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

    /**
     * Bound to the main looper so the progress task updates views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until the video view reports it prepared; setSpeed checks for it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The current playback speed, kept between 0.5 and 2 in steps of 0.25.
     */
    private float speed = 1f;
    private SmInfo smInfo;

    /**
     * Re-posts itself every 500 ms and resets both max and progress from the video each time, so
     * the bar follows the duration once it is known. It runs until onDestroy removes it.
     */
    private final Runnable showProgress = new Runnable() {
        @Override
        public void run() {
            csbProgress.setMax(pycVideoView.getDuration());
            csbProgress.setProgress(pycVideoView.getCurrentPosition());
            tvProgressShow.setText(time(pycVideoView.getCurrentPosition()) + "/" + time(pycVideoView.getDuration()));
            handler.postDelayed(this, 500);
        }
    };

    @Override
    public void createPresenter() {
    }

    @Override
    protected void initData() {
        smInfo = (SmInfo) getIntent().getSerializableExtra("sm_info");
        String videoPath = getIntent().getStringExtra("videoPath");
        tvVideoFileName.setText(new File(videoPath).getName());
        tvWatermark.setText(PreferenceUtil.getString("nickname"));
        // Keeps the prepared MediaPlayer so setSpeed can change its playback parameters; it is set
        // before the path so the callback is in place when preparation happens.
        pycVideoView.setOnPreparedListener(mp -> mediaPlayer = mp);
        pycVideoView.setVideoPath(videoPath);
        pycVideoView.start();
        // The first progress update runs when the queue reaches it, and the task then repeats
        // itself.
        handler.post(showProgress);
    }

    @Override
    protected void initListener() {
        // The video surface is in this list too, so a tap on it reaches onClick and toggles the
        // controls.
        for (View view : new View[]{ivShutDown, ivScreenSwitch, tvGrowthRate, tvSlowDown, tvJump, civRewind, ivPlayerPlay,
                civFastForward, ivPlaylist, pycVideoView}) {
            view.setOnClickListener(this);
        }
        csbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the progress task's setProgress calls come with fromUser
                // false, so they do not feed back into seeking.
                if (fromUser) {
                    pycVideoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_shut_down:
                finish();
                break;
            case R.id.iv_player_play:
                if (pycVideoView.isPlaying()) {
                    pycVideoView.pause();
                } else {
                    pycVideoView.start();
                }
                ivPlayerPlay.setImageResource(pycVideoView.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
                break;
            case R.id.civ_rewind:
                // Goes back 10 s, clamped at 0: from 4000 ms it seeks to 0, and from 25000 ms to
                // 15000.
                pycVideoView.seekTo(Math.max(0, pycVideoView.getCurrentPosition() - 10000));
                break;
            case R.id.civ_fast_forward:
                // Goes forward 10 s, clamped at the duration: at 55000 ms of a 60000 ms video it
                // seeks to 60000.
                pycVideoView.seekTo(Math.min(pycVideoView.getDuration(), pycVideoView.getCurrentPosition() + 10000));
                break;
            case R.id.tv_growth_rate:
                // Goes up a quarter step to at most 2, so 1.75 becomes 2 and 2 stays 2.
                setSpeed(Math.min(2f, speed + 0.25f));
                break;
            case R.id.tv_slow_down:
                // Goes down a quarter step to at least 0.5, so 0.75 becomes 0.5 and 0.5 stays 0.5.
                setSpeed(Math.max(0.5f, speed - 0.25f));
                break;
            case R.id.tv_jump:
                EditText second = new EditText(this);
                second.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The field accepts digits only. "0" is prefixed so an empty field parses as 0,
                // and the seconds are turned into milliseconds: "15" becomes "015", then 15, then
                // seekTo(15000).
                new AlertDialog.Builder(this).setTitle("跳转到第几秒").setView(second).setNegativeButton("取消", null)
                        .setPositiveButton("确定", (dialog, which) -> pycVideoView.seekTo(1000 * Integer.parseInt("0" + second.getText())))
                        .show();
                break;
            case R.id.iv_playlist:
                showPlaylist();
                break;
            case R.id.iv_screen_switch:
                // Any orientation other than landscape, including the initial unspecified one,
                // switches to landscape; landscape switches to portrait.
                setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.pyc_video_view:
                rlMediaController.setVisibility(rlMediaController.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    private void setSpeed(float newSpeed) {
        speed = newSpeed;
        if (mediaPlayer != null) {
            // Applies the speed through the player's PlaybackParams, which needs the prepared
            // player; before preparation only the field changes.
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }

    /** The protected videos of the file's folder; the one picked is opened as any protected file. */
    private void showPlaylist() {
        final List<String> paths = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Lists the folder that holds smInfo's file path. Each .pbb entry is kept when its name
        // without the .pbb suffix passes PycVideo.isSupported, so "a.mp4.pbb" is checked as
        // "a.mp4".
        for (File file : new File(smInfo.getFilePath()).getParentFile().listFiles()) {
            if (file.getName().endsWith(".pbb") && PycVideo.isSupported(file.getName().replaceAll("\\.pbb$", ""))) {
                paths.add(file.getPath());
                names.add(file.getName());
            }
        }
        // paths and names share indices, so the picked index selects the matching path; this
        // player finishes after handing off.
        new AlertDialog.Builder(this).setItems(names.toArray(new String[0]), (dialog, which) -> {
            startActivity(new Intent(this, PbbFacadeActivity.class).putExtra("pbbFilePath", paths.get(which)));
            finish();
        }).show();
    }

    private static String time(int millis) {
        // Builds minutes and seconds from milliseconds, so 125000 gives 02:05. Minutes are not
        // wrapped, so 6000000 gives 100:00.
        return String.format(Locale.ROOT, "%02d:%02d", millis / 60000, millis / 1000 % 60);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(showProgress);
        super.onDestroy();
    }
}
