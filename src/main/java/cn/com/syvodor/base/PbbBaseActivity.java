package cn.com.syvodor.base;

import android.app.Activity;

import java.util.Observable;
import java.util.Observer;

/**
 * Base of the app's plain activities; it observes app-wide notices (see ObTag).
 */
public class PbbBaseActivity extends Activity implements Observer {

    /**
     * Receives a notice; this base ignores all of them.
     */
    @Override
    public void update(Observable observable, Object data) {
    }
}
