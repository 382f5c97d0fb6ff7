/*
 * Animates a content panel and a footer between a normal state and a shrunk, shifted state, and
 * toggles LoginFragment's static login text view around the animation. animate(true) slides the
 * content left, halves its scale and lifts it along with the footer; animate(false) plays the same
 * moves in reverse.
 */
package app.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import cn.com.syvodor.user.key.LoginFragment;

public class SlideAnimator {
    private LinearLayout contentView;
    private final LinearLayout footerView;
    private final int screenHeight;
    private final int screenWidth;
    /**
     * Vertical lift in pixels for the content; the footer moves twice this, so 70 and 140 by
     * default.
     */
    private int translationOffset = 70;

    public SlideAnimator(Context context, LinearLayout contentView, LinearLayout footerView) {
        this.contentView = contentView;
        this.footerView = footerView;
        // The context must be an Activity or the cast throws; both sizes come from the default
        // display in pixels.
        screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
    }

    public void animate(final boolean show) {
        // screenWidth/5 is integer division done before the float conversion, e.g. width 1080
        // gives a shift of -216, and width 1082 also gives -216.
        float from = show ? 0 : -screenWidth/5;
        float to = show ? -screenWidth/5 : 0;
        float fromScale = show ? 1.0f : 0.5f;
        float toScale = show ? 0.5f : 1.0f;

        //页面移动
        ObjectAnimator contentViewAnimator= ObjectAnimator.ofFloat(contentView, "translationX", from, to);

        float contentFrom = show ? 0 : -translationOffset;
        float contentTo = show ? -translationOffset : 0;
        float footerFrom = show ? 0 : -2*translationOffset;
        float footerTo = show ? -2*translationOffset : 0;

        // Each animator is tied to the horizontal one with play(...).with(...), so all five run
        // together over 300 ms at linear speed.
        AnimatorSet as = new AnimatorSet();
        as.setInterpolator(new LinearInterpolator());
        as.play(contentViewAnimator).with(ObjectAnimator.ofFloat(contentView, "scaleX", fromScale, toScale));
        as.play(contentViewAnimator).with(ObjectAnimator.ofFloat(contentView, "scaleY", fromScale, toScale));
        as.play(contentViewAnimator).with(ObjectAnimator.ofFloat(contentView, "translationY", contentFrom, contentTo));
        as.play(contentViewAnimator).with(ObjectAnimator.ofFloat(footerView, "translationY", footerFrom, footerTo));
        as.setDuration(300);
        as.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The login text is hidden while moving and shown afterwards only after a show
                // animation.
                LoginFragment.loginTextView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                LoginFragment.loginTextView.setVisibility(show?View.VISIBLE:View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        as.start();
    }
}
