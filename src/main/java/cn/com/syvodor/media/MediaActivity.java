package cn.com.syvodor.media;

import android.os.Bundle;

import cn.com.syvodor.base.ExtraBaseActivity;

/**
 * List of the media files to protect (extras "type", "cipher", "from_sm").
 */
public class MediaActivity extends ExtraBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		throw new UnsupportedOperationException("[F]");
	}
}
