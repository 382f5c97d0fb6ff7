/*
 * Makes an ImageView repeat its click while held: a press schedules a Runnable that first fires
 * after 500 ms and then reposts itself every 200 ms, and lifting or cancelling the touch removes
 * it.
 */
package cn.com.valderia.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The player's rewind and fast-forward button: held down, it clicks again every 200 ms.
 */
public class ContinuouslyImageView extends ImageView {

    /**
     * It reposts itself on this view's message queue, so it keeps running until removeCallbacks
     * stops it.
     */
    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            performClick();
            postDelayed(this, 200);
        }
    };

    public ContinuouslyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            postDelayed(repeat, 500);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(repeat);
        }
        // The normal touch handling still runs after the timer is set. For example, a 1 s hold
        // fires repeats at 500, 700 and 900 ms, and the one due at 1100 ms is removed on release.
        return super.onTouchEvent(event);
    }
}
