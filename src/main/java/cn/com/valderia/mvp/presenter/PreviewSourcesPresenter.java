package cn.com.valderia.mvp.presenter;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.base.common.mvp.view.PreviewView;
import app.common.ImageLoader;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import java.io.File;

/**
 * Previews a local file before it is encrypted: a PDF, a piece of music, an image, or another file.
 */
public class PreviewSourcesPresenter extends BasePresenter<Object, PreviewView> {

    public PreviewSourcesPresenter(PreviewView view) {
        super(view);
    }

    public View createPdfView(String path) {
        throw new UnsupportedOperationException("[F]");
    }

    /** A player prepared for the file, or null when the file cannot be played. */
    public MediaPlayer createMediaPlayer(String path) {
        return MediaPlayer.create(view.getActivity(), Uri.fromFile(new File(path)));
    }

    public void openSource(String path) {
        throw new UnsupportedOperationException("[F]");
    }

    public void loadImage(ImageView imageView, String path) {
        ImageLoader.getInstance().loadImage(view.getActivity(), imageView, path);
    }
}
