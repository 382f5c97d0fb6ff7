/*
 * Carries the login response. It adds to BaseModel a data payload with the account id, token and
 * username, and a toString for logging.
 */
package cn.com.syvodor.suizhi.model;

import com.sz.mobilesdk.models.BaseModel;

public class LoginModel extends BaseModel {
    @Override
    public String toString() {
        return "LoginModel{" +
                "data=" + data +
                '}';
    }

    private LoginInfo data;

    public LoginInfo getData() {
        // Never returns null. A missing payload yields a fresh, unstored LoginInfo whose fields
        // are null, so values set on it are lost.
        return data == null ? new LoginInfo() : data;
    }

    public void setData(LoginInfo data) {
        this.data = data;
    }

    public static class LoginInfo{
        private String accountId;
        private String token;
        private String username;

        @Override
        public String toString() {
            // The token is printed in full, so logging this string exposes it.
            return "LoginInfo{" +
                    "token='" + token + '\'' +
                    ", username='" + username + '\'' +
                    ", accountId='" + accountId + '\'' +
                    '}';
        }

        public String getAccountId() {
            return accountId;
        }

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public void setAccountId(String account_id) {
            this.accountId = account_id;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }


}
