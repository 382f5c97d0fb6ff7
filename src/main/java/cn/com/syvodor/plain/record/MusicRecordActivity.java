/*
 * Drives one MediaRecorder from one button. The first tap checks the microphone permission and
 * starts recording. The next tap stops and releases the recorder and hands the file path to the
 * conditions screen. The recorder field doubles as the state flag: null means not recording.
 */
package cn.com.syvodor.plain.record;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.Button;

import base.app.common.util.PathUtil;

import cn.com.syvodor.base.ExtraBaseActivity;
import cn.com.syvodor.pbb.R;
import cn.com.valderia.mvp.ui.activity.ConditionUseActivity;

import pbb.app.common.util.MessageUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records audio to protect: one button starts recording to a file on storage and stops it; the recording then
 * goes to its usage conditions.
 */
public class MusicRecordActivity extends ExtraBaseActivity {

	private MediaRecorder recorder;
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music_record);
		Button button = findViewById(R.id.btn_music_record);
		button.setOnClickListener(v -> {
			if (recorder == null) {
				start(button);
			} else {
				// Stop comes before release, and a released recorder can't be used again, so the
				// field is cleared.
				recorder.stop();
				recorder.release();
				recorder = null;
				startActivity(new Intent(this, ConditionUseActivity.class).putExtra("startEncryptedFilePath", path));
				finish();
			}
		});
	}

	private void start(Button button) {
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			// Without the permission this tap only asks for it and does not start recording; a
			// later tap tries again.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
			return;
		}
		// AMR voice in a 3GP file, named as the camera's files are.
		path = PathUtil.toPath(PathUtil.getStorageRoot()) + "/pbb_"
				+ new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".3gp";
		// Source, format and encoder are set in this order because MediaRecorder needs the source
		// before the format and the format before the encoder.
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(path);
		try {
			recorder.prepare();
		} catch (IOException e) {
			MessageUtil.showMessage(this, e.getMessage());
			recorder.release();
			recorder = null;
			return;
		}
		recorder.start();
		button.setText(R.string.music_record_stop);
	}

	@Override
	protected void onDestroy() {
		// Leaving while recording releases the recorder without stopping it, so the partial file
		// stays on storage and is not handed on.
		if (recorder != null) {
			recorder.release();
		}
		super.onDestroy();
	}
}
