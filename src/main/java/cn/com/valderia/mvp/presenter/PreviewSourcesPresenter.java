package cn.com.valderia.mvp.presenter;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.common.mvp.view.PreviewView;
import app.common.ImageLoader;
import base.app.common.util.UriUtil;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;

/**
 * Previews a local file before it is encrypted: a PDF, a piece of music, an image, or another file.
 */
public class PreviewSourcesPresenter extends BasePresenter<Object, PreviewView> {

    public PreviewSourcesPresenter(PreviewView view) {
        super(view);
    }

    /** The PDF's page count; an unreadable PDF shows the reason. */
    public View createPdfView(String path) {
        TextView pages = new TextView(view.getActivity());
        try {
            // The text shown is "共N页", so 12 pages shows "共12页".
            pages.setText("共" + new PdfReader(path).getNumberOfPages() + "页");
        } catch (Exception e) {
            // Any failure to read the PDF is shown as its message, and a null message shows as
            // "null".
            pages.setText(String.valueOf(e.getMessage()));
        }
        return pages;
    }

    /** A player prepared for the file, or null when the file cannot be played. */
    public MediaPlayer createMediaPlayer(String path) {
        // MediaPlayer.create returns a prepared player or null. The caller starts and releases it.
        return MediaPlayer.create(view.getActivity(), Uri.fromFile(new File(path)));
    }

    /** Plays the video in the phone's video player. */
    public void openSource(String path) {
        view.getActivity().startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(UriUtil.getFileUri(view.getActivity(), new File(path)), "video/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    public void loadImage(ImageView imageView, String path) {
        ImageLoader.getInstance().loadImage(view.getActivity(), imageView, path);
    }
}
