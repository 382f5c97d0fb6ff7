/*
 * Mutable holder for optional details sent with a log entry; unset strings stay null and unset
 * ints stay 0.
 */
package cn.com.syvodor.loger.intern;

public class ExtraParams {
    public String method_name;
    public String desc;
    public String file_name;
    public int lines;
    public int bind_count;
    public String account_name;
    public String account_password;
    public String login_type;
    public String extension1;
    public String extension2;
    public String extension3;
}
