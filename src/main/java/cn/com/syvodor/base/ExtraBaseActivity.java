/*
 * Activity base that closes itself when an observer notification carries ObTag.Psd, unless it is
 * an InsertPsdActivity.
 */
package cn.com.syvodor.base;

import cn.com.syvodor.global.ObTag;
import cn.com.syvodor.user.InsertPsdActivity;

import java.util.Observable;

public class ExtraBaseActivity extends PbbBaseActivity {
    @Override
    public void update(Observable observable, Object data) {
        if (data.equals(ObTag.Psd)) {
            if (this instanceof InsertPsdActivity) {
                return;
            } else {
                finish();
            }
        }
    }

}
