package cn.com.valderia.oldreader.sm;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.syvodor.base.ExtraBaseActivity;

import java.io.File;

/**
 * The application for the right to read the protected file handed as "path"; it shows the file's name.
 */
public class ApplyRightsActivity extends ExtraBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("申请阅读：" + new File(getIntent().getStringExtra("path")).getName());
        setContentView(textView);
    }
}
