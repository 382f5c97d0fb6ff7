/*
 * A VideoView subclass with only the layout-inflation constructor; playback is the stock
 * VideoView's.
 */
package cn.com.valderia.pycplayer.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The view protected videos play in.
 */
public class PycVideoPlayer extends VideoView {

    public PycVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
