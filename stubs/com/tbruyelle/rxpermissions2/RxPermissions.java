// Stands in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2, not served): plain permission requests.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

/**
 * Asks the system for permissions of one activity.
 */
public class RxPermissions {
	private static final int REQUEST_CODE = 42;
	private final Activity activity;

	public RxPermissions(Activity activity) {
		this.activity = activity;
	}

	/**
	 * On subscribe, asks for the permissions not granted yet and emits whether all are granted
	 * now (the answer to the system dialog is not waited for).
	 */
	public Observable<Boolean> request(final String... permissions) {
		return Observable.fromCallable(() -> {
			if (!allGranted(permissions)) {
				// Unlike RxPermissions, which emits only after the user answers the dialog, this
				// reads the grants right after asking, so a first request emits false.
				ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
			}
			return allGranted(permissions);
		});
	}

	private boolean allGranted(String... permissions) {
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
}
