package cn.com.valderia.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * An on/off switch (bind device, bind phone).
 */
public class SwitchBtnView extends Switch {

    /**
     * Only the two-argument constructor that layout inflation uses is present.
     */
    public SwitchBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
