/*
 * Shows one local file named by the sourcePath intent extra. initData reads the path and
 * classifies it with FileUtils.getFileType. initView then titles the screen with the file name and
 * picks a container, leaving the real work to PreviewSourcesPresenter: a PDF view added to the
 * frame, a MediaPlayer driven by the play and pause buttons, or an image loaded into the
 * ImageView. Type "3" hides every container and hands the path to openSource, and any other code
 * shows a message and closes the screen.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.mvp.view.PreviewView;
import app.common.FileUtils;
import pbb.app.common.util.MessageUtil;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.valderia.mvp.presenter.PreviewSourcesPresenter;
import cn.com.syvodor.pbb.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

import java.io.File;

@ContentViewInject(contentViewID = R.layout.activity_preview_sources)
public class PreviewSourcesActivity extends BaseMvpActivity<PreviewSourcesPresenter> implements PreviewView {

    @BindView(R.id.tv_simple_title)
    TextView tvSimpleTitle;

    @BindView(R.id.iv_preview_source_img)
    ImageView ivPreviewSourceImg;

    @BindView(R.id.fl_preview_source_pdf)
    FrameLayout flPreviewSourcePDF;

    @BindView(R.id.ll_preview_source_music)
    LinearLayout llPreviewSourceMusic;

    @BindView(R.id.btn_music_play)
    Button btnMusicPlay;

    @BindView(R.id.btn_music_pause)
    Button btnMusicPause;

    /**
     * Set in initData and read in initView, so the data hook must run before the view hook.
     */
    private String sourcePath;
    private String fileType;
    /**
     * Created only in the music branch of initView and null for every other type, which is why
     * both button handlers test it first.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showMessage(@NonNull String msg) {
        MessageUtil.showMessage(this, msg);
    }

    @Override
    protected void initData() {
        sourcePath = getIntent().getStringExtra("sourcePath");
        //  1:pdf文档 2:音乐 4:图片
        fileType = FileUtils.getFileType(sourcePath);
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener, so these clicks arrive in onClick below.
        btnMusicPlay.setOnClickListener(this);
        btnMusicPause.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // If the extra is absent, sourcePath is null and the File constructor throws
        // NullPointerException here at the latest.
        tvSimpleTitle.setText(new File(sourcePath).getName());
        if ("1".equals(fileType)) {
            ivPreviewSourceImg.setVisibility(View.GONE);
            llPreviewSourceMusic.setVisibility(View.GONE);
            flPreviewSourcePDF.setVisibility(View.VISIBLE);
            flPreviewSourcePDF.addView(presenter.createPdfView(sourcePath));
        } else if ("2".equals(fileType)) {
            ivPreviewSourceImg.setVisibility(View.GONE);
            flPreviewSourcePDF.setVisibility(View.GONE);
            llPreviewSourceMusic.setVisibility(View.VISIBLE);
            mediaPlayer = presenter.createMediaPlayer(sourcePath);
        } else if ("3".equals(fileType)) {
            ivPreviewSourceImg.setVisibility(View.GONE);
            flPreviewSourcePDF.setVisibility(View.GONE);
            llPreviewSourceMusic.setVisibility(View.GONE);
            // No container stays visible in this branch; the presenter's openSource alone presents
            // this type.
            presenter.openSource(sourcePath);
        } else if ("4".equals(fileType)) {
            ivPreviewSourceImg.setVisibility(View.VISIBLE);
            flPreviewSourcePDF.setVisibility(View.GONE);
            llPreviewSourceMusic.setVisibility(View.GONE);
            presenter.loadImage(ivPreviewSourceImg, sourcePath);
        } else {
            // A null type also lands here, because equals on a string literal returns false for
            // null.
            showMessage(getString(R.string.the_type_of_file_is_not_currently_supported));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; the switch then handles only the two music buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_music_play:
                // Start is skipped while already playing, and the null check covers non-music
                // files, where no player exists.
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
                break;
            case R.id.btn_music_pause:
                // Pause runs whenever a player exists, with no check of its state.
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                break;
        }
    }

    @OnClick(R.id.iv_go_back)
    public void onFinish() {
        finish();
    }

    @Override
    public void createPresenter() {
        // initView calls the presenter, so it must exist before that hook runs.
        presenter = new PreviewSourcesPresenter(this);
    }

}
