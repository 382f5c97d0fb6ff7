/*
 * Wraps Android's permission check and RxPermissions requests, both resolved against the
 * application context that FilePicker stores, so FilePicker.init must have run first. A request
 * reports through PermissionCallback and rebuilds the denied list afterwards by checking each
 * requested permission again.
 */
package app.filepick;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests the runtime permissions the app needs.
 */
public class PermissionUtils {

	/**
	 * Only one of its two methods runs for each result the request emits.
	 */
	public interface PermissionCallback {
		void onFinished();

		void onDenied(List<String> deniedPermissions);
	}

	/** True when every result is PERMISSION_GRANTED. */
	public static boolean verifyPermissions(int[] grantResults) {
		// An empty array yields true; {0, -1} yields false at the second entry, since -1 is
		// PERMISSION_DENIED.
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public static int checkCameraPermission() {
		return check(Manifest.permission.CAMERA);
	}

	public static int checkReadStoragePermission() {
		return check(Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	public static int checkWriteStoragePermission() {
		return check(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public static int checkReadPhoneStatePermission() {
		return check(Manifest.permission.READ_PHONE_STATE);
	}

	/**
	 * Asks for the permissions; the callback gets onFinished when all are granted, else onDenied
	 * with those still missing.
	 */
	public static void requestPermissions(final PermissionCallback callback, RxPermissions rxPermissions,
			final String... permissions) {
		rxPermissions.request(permissions).subscribe(granted -> {
			if (granted) {
				callback.onFinished();
			} else {
				List<String> denied = new ArrayList<>();
				for (String permission : permissions) {
					// The list is built from the state after the dialog, so it names only
					// permissions that are still not granted.
					if (check(permission) != PackageManager.PERMISSION_GRANTED) {
						denied.add(permission);
					}
				}
				callback.onDenied(denied);
			}
		});
	}

	private static int check(String permission) {
		return ContextCompat.checkSelfPermission(FilePicker.getContext(), permission);
	}
}
