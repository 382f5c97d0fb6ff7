/*
 * Starts the target activity from the given activity with a plain explicit intent.
 */
package cn.com.syvodor.pbbonline.util;

import android.app.Activity;
import android.content.Intent;

public class ActivityStarter {

	public static void start(Activity activity, Class<?> target) {
		activity.startActivity(new Intent(activity, target));
	}
}
