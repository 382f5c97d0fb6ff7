package cn.com.valderia.oldreader.sm;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.syvodor.base.ExtraBaseActivity;

/**
 * The screen for finding the .pbb files on the device; it shows its title.
 */
public class FindFileActivity extends ExtraBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("查找本地文件");
        setContentView(textView);
    }
}
