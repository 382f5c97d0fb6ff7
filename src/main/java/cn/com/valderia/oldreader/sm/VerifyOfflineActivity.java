package cn.com.valderia.oldreader.sm;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.syvodor.base.ExtraBaseActivity;

import java.io.File;

/**
 * The offline verification of the protected file handed as "path"; it shows the file's name.
 */
public class VerifyOfflineActivity extends ExtraBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("离线验证：" + new File(getIntent().getStringExtra("path")).getName());
        setContentView(textView);
    }
}
