package cn.com.syvodor.user;

import android.os.Bundle;

import cn.com.syvodor.base.ExtraBaseActivity;

/**
 * Asks for the password.
 */
public class InsertPsdActivity extends ExtraBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		throw new UnsupportedOperationException("[I]");
	}
}
