package cn.com.syvodor.user;

import android.os.Bundle;

import cn.com.syvodor.base.ExtraBaseActivity;

/**
 * The signed-in user's account page.
 */
public class UserCenterActivity extends ExtraBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		throw new UnsupportedOperationException("[C]");
	}
}
