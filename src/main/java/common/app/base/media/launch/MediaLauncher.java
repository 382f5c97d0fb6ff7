package common.app.base.media.launch;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.reader.PbbReader;
import cn.com.valderia.mvp.ui.activity.PycVideoPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Opens a protected video or audio file in its player; the content is decrypted into the app's private cache.
 */
public class MediaLauncher {

	/**
	 * At most one music player at a time; each playMusic call replaces it.
	 */
	private static MediaPlayer musicPlayer;

	/** Plays the video in PycVideoPlayerActivity ("videoPath", "sm_info"). */
	public static void playVideo(Context context, SmInfo smInfo) {
		File video = decrypt(context, smInfo);
		// Nothing is started when decryption fails.
		if (video != null) {
			context.startActivity(new Intent(context, PycVideoPlayerActivity.class).putExtra("videoPath", video.getPath())
					.putExtra("sm_info", smInfo));
		}
	}

	/** Plays the music, in place of the music playing before. */
	public static void playMusic(Context context, SmInfo smInfo) {
		File music = decrypt(context, smInfo);
		// Released whether or not the new decrypt succeeded, so a failed decrypt also stops the
		// old music.
		if (musicPlayer != null) {
			musicPlayer.release();
		}
		// MediaPlayer.create returns null when the file cannot be played, so the null check below
		// is needed.
		musicPlayer = music == null ? null : MediaPlayer.create(context, Uri.fromFile(music));
		if (musicPlayer != null) {
			musicPlayer.start();
		}
	}

	/** The content in the cache under its original name, or null when it cannot be decrypted. */
	private static File decrypt(Context context, SmInfo smInfo) {
		// Strips only a trailing ".pbb": "a.mp4.pbb" becomes "a.mp4". A file with the same name
		// overwrites the earlier copy.
		File file = new File(context.getCacheDir(), new File(smInfo.getFilePath()).getName().replaceAll("\\.pbb$", ""));
		try (OutputStream out = new FileOutputStream(file)) {
			PbbReader.decrypt(smInfo, out);
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
