package cn.com.syvodor.suizhi;

import android.os.Bundle;

import cn.com.syvodor.base.ExtraBaseActivity;
import cn.com.syvodor.pbb.R;

/**
 * SZ discover page of the home shell; the int extra "linkFlag" says which one (1 on tab 0,
 * 4 on tab 3).
 */
public class SZDiscoverActivity extends ExtraBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sz_discover);
	}
}
