package lib.app.common.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down whole seconds on the main thread: one tick a second, then finish.
 */
public class SplashCountdown {

	public interface TickListener {
		void onTick(int remainingSeconds, int totalSeconds);

		void onFinish();
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final int seconds;
	private final TickListener listener;
	private int remaining;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			// With 3 seconds, ticks 3, 2 and 1 come a second apart, then onFinish runs once and
			// nothing more is posted.
			if (remaining <= 0) {
				listener.onFinish();
				return;
			}
			listener.onTick(remaining, seconds);
			remaining--;
			handler.postDelayed(this, 1000);
		}
	};

	public SplashCountdown(int seconds, TickListener listener) {
		this.seconds = seconds;
		this.listener = listener;
	}

	/** With 0 seconds it finishes at once, without a tick. */
	public void start() {
		remaining = seconds;
		// Drops a pending tick, so a second start does not run two chains at once.
		handler.removeCallbacks(tick);
		// The first tick runs at once on the caller's thread; later ticks run on the main thread.
		tick.run();
	}

	/** Stops the countdown; onFinish is not called any more. */
	public void release() {
		handler.removeCallbacks(tick);
	}
}
