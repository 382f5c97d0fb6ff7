/*
 * A plain SeekBar subclass that adds only the constructor used when it is inflated from layout XML
 * with its attributes.
 */
package cn.com.valderia.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The player's progress bar.
 */
public class CustomSeekBar extends SeekBar {

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
