package lib.app.core.player.helper;

import cn.com.valderia.pycplayer.bean.PycPlayerBean;

/**
 * The player session of the signed-in user: what was played last. Cleared on sign-out.
 */
public class LoginSessionManager {

	private static final LoginSessionManager instance = new LoginSessionManager();

	/**
	 * volatile, so a bean set on one thread is seen by readers on other threads.
	 */
	private volatile PycPlayerBean currentBean;

	private LoginSessionManager() {
	}

	public static LoginSessionManager getInstance() {
		return instance;
	}

	/** Null when nothing has been played in this session. */
	public PycPlayerBean getCurrentBean() {
		return currentBean;
	}

	public void setCurrentBean(PycPlayerBean currentBean) {
		this.currentBean = currentBean;
	}

	public void clear() {
		currentBean = null;
	}
}
