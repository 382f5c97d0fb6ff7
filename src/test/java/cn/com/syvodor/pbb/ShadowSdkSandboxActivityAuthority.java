package cn.com.syvodor.pbb;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's host has no system context nor SDK sandbox, which ActivityThread asks about when
 * HomeActivity's LocalActivityManager starts a tab activity: no intent of this app is a sandbox one.
 */
@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// Neither argument is read, so the missing system context is never touched and every
		// intent counts as an ordinary one.
		return false;
	}
}
