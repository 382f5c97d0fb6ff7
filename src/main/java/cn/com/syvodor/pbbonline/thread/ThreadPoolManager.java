package cn.com.syvodor.pbbonline.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared pool for work off the main thread.
 */
public class ThreadPoolManager {

	private static final ThreadPoolManager instance = new ThreadPoolManager();

	/**
	 * The cached pool adds a thread whenever all are busy, with no bound; idle threads end after
	 * 60 seconds.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool();

	public static ThreadPoolManager getInstance() {
		return instance;
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}
}
