/*
 * Holds the account's picture link, user id, nickname, password and mobile number. Each field is
 * readable through a getter and has no setter here.
 */
package cn.com.valderia.bean;

/**
 * The signed-in user's account, as the vendor API returns it.
 */
public class UserInfoBean {

    private String picUrl;
    private String pycUserID;
    private String userNick;
    private String password;
    private String mobilePhone;

    public String getPicUrl() {
        return picUrl;
    }

    public String getPycUserID() {
        return pycUserID;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getPassword() {
        return password;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }
}
