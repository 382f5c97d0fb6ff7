package cn.com.syvodor.base;

import android.app.Activity;
import android.os.Bundle;

import cn.com.syvodor.global.ObNotifier;

import java.util.Observable;
import java.util.Observer;

/**
 * Base of the app's plain activities; it observes app-wide notices (see ObTag).
 */
public class PbbBaseActivity extends Activity implements Observer {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added on create and removed on destroy, so the notifier does not hold a finished
        // activity or send it notices.
        ObNotifier.instance.addObserver(this);
    }

    @Override
    protected void onDestroy() {
        ObNotifier.instance.deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Receives a notice; this base ignores all of them.
     */
    @Override
    public void update(Observable observable, Object data) {
    }
}
