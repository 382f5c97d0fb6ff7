package core.app.main.mvp.contract;

import cn.com.syvodor.suizhi.model.LoginModel;
import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.UserInfoBean;

import io.reactivex.Observable;

/**
 * Sign-in requests.
 */
public interface UserLoginModel {

	/** The result is the login token. */
	Observable<BaseBean> loginByPassword(String name, String password);

	/**
	 * Takes the login token that loginByPassword returns.
	 */
	Observable<BaseBean<UserInfoBean>> getUserInfo(String loginToken);

	/** The SZ sign-in of the account. */
	Observable<LoginModel> login(String accountId, UserInfoBean userInfo);

	/** With the QQ account data stored in the settings. */
	Observable<BaseBean> qqLogin();

	/** With the WeChat account data stored in the settings. */
	Observable<BaseBean> wechatLogin();
}
