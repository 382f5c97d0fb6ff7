/*
 * Login kinds whose toString returns the label each constant was built with, not the constant's
 * name.
 */
package cn.com.syvodor.loger.intern;

public enum LoginType {

    NO("未登录"), ACCOUNT("账号登录"), WECHAT("微信登录"), QQ("QQ登录"), CODE("手机验证码登录");

    private String loginType;

    LoginType(String loginType) {
        this.loginType = loginType;
    }

    @Override
    public String toString() {
        return loginType;
    }
}
