package cn.com.syvodor.plain.record;

import android.os.Bundle;

import cn.com.syvodor.base.ExtraBaseActivity;

/**
 * Records audio to protect.
 */
public class MusicRecordActivity extends ExtraBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		throw new UnsupportedOperationException("[F]");
	}
}
