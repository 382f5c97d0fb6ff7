/*
 * Shows the signed-in user's nickname and phone number, read from the stored preferences
 * "nickname" and "phoneNumber" only in onCreate. A later change appears only when the screen is
 * created again.
 */
package cn.com.syvodor.user;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.syvodor.base.ExtraBaseActivity;
import cn.com.syvodor.pbb.R;
import core.app.main.util.PreferenceUtil;

/**
 * The signed-in user's account page: name and phone.
 */
public class UserCenterActivity extends ExtraBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center);
		((TextView) findViewById(R.id.tv_user_center_name)).setText(PreferenceUtil.getString("nickname"));
		((TextView) findViewById(R.id.tv_user_center_phone)).setText(PreferenceUtil.getString("phoneNumber"));
	}
}
