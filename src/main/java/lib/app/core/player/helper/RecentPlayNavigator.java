package lib.app.core.player.helper;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import cn.com.syvodor.suizhi.manager.db.DownDataPatDBManager;
import cn.com.valderia.mvp.ui.activity.PbbFacadeActivity;

/**
 * Opens the player on what was played last: its downloaded file opens as any protected file (its rules checked,
 * then the video player or the music playback for its type).
 */
public class RecentPlayNavigator {

	public static void openPlayer(FragmentActivity activity) {
		// Call only after something was played: a null current bean throws NullPointerException
		// here.
		String path = DownDataPatDBManager.getInstance().findFirstPath(
				LoginSessionManager.getInstance().getCurrentBean().getSzPlayerBean().getMyproid());
		activity.startActivity(new Intent(activity, PbbFacadeActivity.class).putExtra("pbbFilePath", path));
	}
}
