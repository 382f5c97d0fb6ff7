package cn.com.syvodor.user.key;

import android.os.Bundle;

import cn.com.syvodor.base.ExtraBaseActivity;

/**
 * Sign-in and registration (extra "key_current", e.g. "key_login").
 */
public class KeyActivity extends ExtraBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		throw new UnsupportedOperationException("[B]");
	}
}
