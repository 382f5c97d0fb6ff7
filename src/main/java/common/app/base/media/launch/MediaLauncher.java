package common.app.base.media.launch;

import android.content.Context;

import cn.com.syvodor.bean.SmInfo;

/**
 * Opens a protected video or audio file in its player.
 */
public class MediaLauncher {

	public static void playVideo(Context context, SmInfo smInfo) {
		throw new UnsupportedOperationException("[E]");
	}

	public static void playMusic(Context context, SmInfo smInfo) {
		throw new UnsupportedOperationException("[E]");
	}
}
