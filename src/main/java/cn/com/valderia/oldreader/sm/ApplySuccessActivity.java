package cn.com.valderia.oldreader.sm;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.syvodor.base.ExtraBaseActivity;

import java.io.File;

/**
 * Tells that the reading application for the protected file handed as "path" is sent and waits for activation.
 */
public class ApplySuccessActivity extends ExtraBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no layout: one text view built here is the whole screen.
        TextView textView = new TextView(this);
        textView.setText("申请已提交，等待激活：" + new File(getIntent().getStringExtra("path")).getName());
        setContentView(textView);
    }
}
