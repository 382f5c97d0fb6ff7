/*
 * Builds each sign-in request through RequestWrapper, which is bound to ApiService and given a
 * lambda that makes the call; nothing here subscribes. The SZ sign-in takes its user id and
 * password from the UserInfoBean that getUserInfo answers with. The QQ and WeChat sign-ins send
 * the same five settings values, gathered by thirdPartyUser.
 */
package cn.com.valderia.mvp.model;

import core.app.main.util.PreferenceUtil;

import cn.com.syvodor.suizhi.model.LoginModel;
import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import module.main.app.net.RequestWrapper;
import module.main.app.net.service.ApiService;

/**
 * The sign-in requests: by password, by QQ or WeChat, the user's account, and the SZ sign-in.
 */
public class UserLoginModel implements core.app.main.mvp.contract.UserLoginModel {

    @Override
    public Observable<BaseBean> loginByPassword(String name, String password) {
        return RequestWrapper.getInstance().bind(ApiService.class)
                .wrap(service -> service.loginByPassword(name, password));
    }

    @Override
    public Observable<BaseBean<UserInfoBean>> getUserInfo(String loginToken) {
        return RequestWrapper.getInstance().bind(ApiService.class).wrap(service -> service.getUserInfo(loginToken));
    }

    /** The SZ shelf knows the account by its user id and password. */
    @Override
    public Observable<LoginModel> login(String accountId, UserInfoBean userInfo) {
        // accountId is unused; the account comes from userInfo, which must not be null when the
        // lambda runs.
        return RequestWrapper.getInstance().bind(ApiService.class)
                .wrap(service -> service.szLogin(userInfo.getPycUserID(), userInfo.getPassword()));
    }

    @Override
    public Observable<BaseBean> qqLogin() {
        return RequestWrapper.getInstance().bind(ApiService.class).wrap(service -> service.qqLogin(thirdPartyUser()));
    }

    @Override
    public Observable<BaseBean> wechatLogin() {
        return RequestWrapper.getInstance().bind(ApiService.class)
                .wrap(service -> service.wechatLogin(thirdPartyUser()));
    }

    /** The QQ or WeChat user the presenter stored in the settings. */
    private static Map<String, String> thirdPartyUser() {
        // The values are read each time the wrapped call builds its request, so the presenter has
        // to store them before qqLogin or wechatLogin is subscribed.
        Map<String, String> params = new HashMap<>();
        // Settings keys and request field names differ: openID goes as openid, unionID as unionid,
        // userGender as gender and headPortrait as headimgurl.
        params.put("openid", PreferenceUtil.getString("openID"));
        params.put("unionid", PreferenceUtil.getString("unionID"));
        params.put("nickname", PreferenceUtil.getString("nickname"));
        params.put("gender", PreferenceUtil.getString("userGender"));
        params.put("headimgurl", PreferenceUtil.getString("headPortrait"));
        return params;
    }
}
