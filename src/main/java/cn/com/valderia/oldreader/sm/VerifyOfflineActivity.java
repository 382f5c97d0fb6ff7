package cn.com.valderia.oldreader.sm;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import pbb.app.common.util.MessageUtil;

import cn.com.syvodor.base.ExtraBaseActivity;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.pbb.R;
import cn.com.valderia.mvp.ui.activity.readpbb.PbbReadingActivity;

import com.sz.mobilesdk.common.SdkConstants;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The offline verification of the protected file handed as "path" ("sm_info"): the activation code its maker gave
 * is checked by the vendor's server for this device; when right, the file is opened again.
 */
public class VerifyOfflineActivity extends ExtraBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sm_request);
        ((TextView) findViewById(R.id.tv_sm_file_name)).setText("离线验证：" + new File(getIntent().getStringExtra("path")).getName());
        Button verify = findViewById(R.id.btn_sm_confirm);
        verify.setText("验证");
        // The code is sent exactly as typed, with nothing trimmed.
        verify.setOnClickListener(v -> verify(this, ((EditText) findViewById(R.id.et_sm_code)).getText().toString()));
    }

    /** Sends the code for the file of the screen; a right one opens the file again, a wrong one shows why. */
    static void verify(ExtraBaseActivity activity, String code) {
        // Reads "sm_info" from whichever screen calls this, so every caller must be started with
        // it.
        SmInfo smInfo = (SmInfo) activity.getIntent().getSerializableExtra("sm_info");
        Map<String, String> fields = new HashMap<>();
        fields.put("fid", String.valueOf(smInfo.getFid()));
        fields.put("IMEI", SdkConstants.IMEI);
        fields.put("code", code);
        SmRequests.post(activity, "api/file/verify", fields, answer -> {
            // Only status "1" counts as right. Any other status shows the server's message and
            // keeps the screen.
            if ("1".equals(answer.getStatus())) {
                // The same file info is handed to the reader as "readData".
                activity.startActivity(new Intent(activity, PbbReadingActivity.class).putExtra("readData", smInfo));
                // Closes the code screen so back does not return to it.
                activity.finish();
            } else {
                MessageUtil.showMessage(activity, answer.getMessage());
            }
        });
    }
}
