package cn.com.valderia.mvp.model;

import cn.com.syvodor.suizhi.model.LoginModel;
import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.UserInfoBean;

import io.reactivex.Observable;

/**
 * The sign-in requests: by password, by QQ or WeChat, the user's account, and the SZ sign-in.
 */
public class UserLoginModel implements core.app.main.mvp.contract.UserLoginModel2 {

    @Override
    public Observable<BaseBean> loginByPassword(String name, String password) {
        throw new UnsupportedOperationException("[B]");
    }

    @Override
    public Observable<BaseBean<UserInfoBean>> getUserInfo(String loginToken) {
        throw new UnsupportedOperationException("[B]");
    }

    @Override
    public Observable<LoginModel> login(String accountId, UserInfoBean userInfo) {
        throw new UnsupportedOperationException("[B]");
    }

    @Override
    public Observable<BaseBean> qqLogin() {
        throw new UnsupportedOperationException("[B]");
    }

    @Override
    public Observable<BaseBean> wechatLogin() {
        throw new UnsupportedOperationException("[B]");
    }
}
