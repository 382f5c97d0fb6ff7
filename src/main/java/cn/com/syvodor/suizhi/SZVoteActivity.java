package cn.com.syvodor.suizhi;

import android.os.Bundle;

import cn.com.syvodor.base.ExtraBaseActivity;

/**
 * SZ vote page, opened from the Mine menu.
 */
public class SZVoteActivity extends ExtraBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		throw new UnsupportedOperationException("[C]");
	}
}
