/*
 * Reuses the sm request layout for entering a code. Its label shows the file name. The send button
 * posts the file's fid to api/file/phonecode and shows the server's message. Confirm passes the
 * typed text to VerifyOfflineActivity.verify, which reads sm_info from this screen's intent.
 */
package cn.com.valderia.oldreader.sm;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import pbb.app.common.util.MessageUtil;

import cn.com.syvodor.base.ExtraBaseActivity;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.pbb.R;

import java.io.File;
import java.util.Collections;

/**
 * Asks for the security code sent to the phone the protected file handed as "path" ("sm_info") is bound to; a right
 * code opens the file again.
 */
public class SecurityCodeActivity extends ExtraBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sm_request);
        ((TextView) findViewById(R.id.tv_sm_file_name)).setText("请输入验证码：" + new File(getIntent().getStringExtra("path")).getName());
        Button send = findViewById(R.id.btn_sm_send_code);
        // The send-code button is shown only on this screen.
        send.setVisibility(View.VISIBLE);
        // Only the fid is sent; a success answer is shown as its message, and a failed request is
        // shown by SmRequests.
        send.setOnClickListener(v -> SmRequests.post(this, "api/file/phonecode", Collections.singletonMap("fid",
                String.valueOf(((SmInfo) getIntent().getSerializableExtra("sm_info")).getFid())),
                answer -> MessageUtil.showMessage(this, answer.getMessage())));
        Button confirm = findViewById(R.id.btn_sm_confirm);
        confirm.setText("确定");
        // On a right code verify opens the reader and finishes this screen; on a wrong one it
        // shows the message and the screen stays.
        confirm.setOnClickListener(v -> VerifyOfflineActivity.verify(this, ((EditText) findViewById(R.id.et_sm_code)).getText().toString()));
    }
}
