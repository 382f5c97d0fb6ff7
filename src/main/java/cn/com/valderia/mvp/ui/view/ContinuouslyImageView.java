package cn.com.valderia.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The player's rewind and fast-forward button.
 */
public class ContinuouslyImageView extends ImageView {

    public ContinuouslyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
