/*
 * Reuses the request layout as a password prompt. The label shows the password hint and the input
 * masks what is typed. The confirm button closes the screen only when the text equals the stored
 * "password" preference; otherwise it shows a message and the screen stays open.
 */
package cn.com.syvodor.user;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.syvodor.base.ExtraBaseActivity;
import cn.com.syvodor.pbb.R;
import core.app.main.util.PreferenceUtil;
import pbb.app.common.util.MessageUtil;

/**
 * Asks for the password: the signed-in account's one (kept at sign-in as "password") closes the screen.
 */
public class InsertPsdActivity extends ExtraBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sm_request);
		((TextView) findViewById(R.id.tv_sm_file_name)).setText(R.string.login_pwd_hint);
		EditText psd = findViewById(R.id.et_sm_code);
		// Masks the typed characters, so the code field behaves as a password field.
		psd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		Button confirm = findViewById(R.id.btn_sm_confirm);
		confirm.setText(android.R.string.ok);
		confirm.setOnClickListener(v -> {
			// Exact match with no trimming, so a trailing space or a different case fails.
			if (psd.getText().toString().equals(PreferenceUtil.getString("password"))) {
				finish();
			} else {
				MessageUtil.showMessage(this, "密码错误");
			}
		});
	}
}
