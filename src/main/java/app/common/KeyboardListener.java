/*
 * Detects the soft keyboard opening and closing by reading the activity window's visible height on
 * every global layout pass and reporting large jumps to a listener. attach creates an instance and
 * sets its listener in one step; the registered layout callback keeps a reference to that instance
 * through the decor view.
 */
package app.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 键盘监听工具
 */


public class KeyboardListener {
    /**
     * Last visible window height in pixels accepted as a baseline; 0 means no layout pass has been
     * seen yet.
     */
    int lastHeight;

    public interface Listener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    private View decorView;
    private Listener listener;

    public KeyboardListener(Activity context) {
        decorView = context.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // 屏幕高度  一开始软键盘没有弹出时,软键盘高度为0
                int height = r.height();
                // 实际软键盘高度等于  一开始屏幕高度-软键盘弹出时的高度。
                System.out.println(""+height);
                // The first layout pass only records the baseline, so no callback fires for it.
                if(lastHeight==0)
                {
                    lastHeight=height;
                }
                else {
                    // Changes of 200 pixels or less are ignored and keep the old baseline; e.g.
                    // 1800 to 1000 reports shown with 800 and moves the baseline to 1000, then
                    // back to 1800 reports hidden with 800.
                    if(lastHeight==height)
                    {
                    }
                    else if(lastHeight-height>200)
                    {
                        // 软件盘弹起
                        if (null != listener) {
                            listener.onKeyboardShown(lastHeight-height);
                        }
                        lastHeight=height;
                    }
                    else if(height-lastHeight>200){
                        // 软键盘隐藏
                        if (null != listener) {
                            listener.onKeyboardHidden(height-lastHeight);
                        }
                        lastHeight=height;
                    }
                }
            }
        });
    }

    /**
     * 监听键盘状态
     */
    public static void attach(Activity context, Listener listener) {
        new KeyboardListener(context).setListener(listener);
    }

    private void setListener(Listener listener) {
        this.listener = listener;
    }
}
