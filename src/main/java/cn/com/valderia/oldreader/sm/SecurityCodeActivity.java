package cn.com.valderia.oldreader.sm;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.syvodor.base.ExtraBaseActivity;

import java.io.File;

/**
 * Asks for the security code sent to the reader's phone, to open the protected file handed as "path".
 */
public class SecurityCodeActivity extends ExtraBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("请输入验证码：" + new File(getIntent().getStringExtra("path")).getName());
        setContentView(textView);
    }
}
