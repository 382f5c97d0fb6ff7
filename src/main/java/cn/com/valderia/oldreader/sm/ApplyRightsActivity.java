package cn.com.valderia.oldreader.sm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import core.app.main.util.PreferenceUtil;

import cn.com.syvodor.base.ExtraBaseActivity;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.pbb.R;

import com.sz.mobilesdk.common.SdkConstants;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The application for the right to read the protected file handed as "path" ("sm_info"): it shows the file's name;
 * applying sends the application to the vendor's server, then tells that it waits (ApplySuccessActivity).
 */
public class ApplyRightsActivity extends ExtraBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sm_request);
        ((TextView) findViewById(R.id.tv_sm_file_name)).setText("申请阅读：" + new File(getIntent().getStringExtra("path")).getName());
        // Applying needs no code, so the shared layout's code field is hidden.
        findViewById(R.id.et_sm_code).setVisibility(View.GONE);
        Button apply = findViewById(R.id.btn_sm_confirm);
        apply.setText("申请");
        apply.setOnClickListener(v -> {
            Map<String, String> fields = new HashMap<>();
            // The file id is read from "sm_info" at tap time.
            fields.put("fid", String.valueOf(((SmInfo) getIntent().getSerializableExtra("sm_info")).getFid()));
            fields.put("userId", PreferenceUtil.getString("pbbUserID"));
            fields.put("IMEI", SdkConstants.IMEI);
            // Any answer that arrives counts as sent; its status is not checked.
            SmRequests.post(this, "api/file/apply", fields, answer -> {
                // Copying the intent hands "path" and "sm_info" on to the next screen.
                startActivity(new Intent(getIntent()).setClass(this, ApplySuccessActivity.class));
                // Closes the form so back does not return to it.
                finish();
            });
        });
    }
}
