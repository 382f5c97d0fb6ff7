/*
 * Forwards straight to HomeActivity and finishes itself without showing any content;
 * super.onCreate runs only after these two calls.
 */
package cn.com.syvodor.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.syvodor.pbb.HomeActivity;

public class TransferActivity extends Activity {

    public TransferActivity() {
    }

    protected void onCreate(Bundle bundle) {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
        super.onCreate(bundle);
    }
}
