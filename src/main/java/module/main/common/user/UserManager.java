package module.main.common.user;

import android.content.Context;

import cn.com.syvodor.bean.UserInfo;
import core.app.main.util.PreferenceUtil;

/**
 * The signed-in user, read from the stored settings: the app account ("pbbUserID") and the
 * SZ key ("szToken").
 */
public class UserManager {

	private static final UserManager instance = new UserManager();

	private UserManager() {
	}

	/**
	 * The context is ignored: every caller shares one eagerly made instance, which therefore holds
	 * no per-context state.
	 */
	public static UserManager getInstance(Context context) {
		return instance;
	}

	/** Read anew on each call, so it follows sign-in and sign-out. */
	public UserInfo getUserInfo() {
		return new UserInfo(PreferenceUtil.getString("pbbUserID"), PreferenceUtil.getString("szToken"));
	}
}
