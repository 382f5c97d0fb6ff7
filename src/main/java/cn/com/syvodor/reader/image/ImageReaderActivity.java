/*
 * Decrypts the whole file into a byte buffer in memory, then decodes the buffer into a bitmap
 * shown in an ImageView built in code.
 */
package cn.com.syvodor.reader.image;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import cn.com.syvodor.base.ExtraBaseActivity;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.reader.PbbReader;

import java.io.ByteArrayOutputStream;

/**
 * Shows the image of an opened protected file ("sm_info", with its key), decrypted in memory.
 */
public class ImageReaderActivity extends ExtraBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ByteArrayOutputStream image = new ByteArrayOutputStream();
		try {
			PbbReader.decrypt((SmInfo) getIntent().getSerializableExtra("sm_info"), image);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ImageView imageView = new ImageView(this);
		imageView.setImageBitmap(BitmapFactory.decodeByteArray(image.toByteArray(), 0, image.size()));
		setContentView(imageView);
	}
}
