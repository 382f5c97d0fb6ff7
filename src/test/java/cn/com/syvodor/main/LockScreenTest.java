/*
 * Starts the lock screen activity under Robolectric and checks that it is not finishing. It then
 * broadcasts a screen-off intent and waits for the activity to start finishing in response.
 */
package cn.com.syvodor.main;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.valderia.mvp.ui.activity.LockScreenActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The lock screen closes when the screen goes off. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	@Test
	public void screenOffClosesTheLockScreen() throws Exception {
		LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
		// Without this baseline, a screen that finished during setup would pass the test.
		assertFalse(lock.isFinishing());

		lock.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		StartTest.waitFor(lock::isFinishing);
	}
}
