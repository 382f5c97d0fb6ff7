package cn.com.syvodor.reader.image;

import android.os.Bundle;

import cn.com.syvodor.base.ExtraBaseActivity;

/**
 * Shows the images of an opened protected file.
 */
public class ImageReaderActivity extends ExtraBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		throw new UnsupportedOperationException("[E]");
	}
}
