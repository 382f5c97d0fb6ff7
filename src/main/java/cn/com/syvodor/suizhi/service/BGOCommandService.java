package cn.com.syvodor.suizhi.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs SZ background commands after sign-in.
 */
public class BGOCommandService extends Service {

	public static void startBGOService(Context context, int command) {
		// The command travels as the int extra "command".
		context.startService(new Intent(context, BGOCommandService.class).putExtra("command", command));
	}

	/** No command's work is known here: the service ends once it has the command. */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// stopSelf(startId) stops only if no newer start has come in since, so a later command
		// keeps the service alive.
		stopSelf(startId);
		// Not restarted after being killed, since no work is pending.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
