/*
 * Abstract result holder with a message, a tip and an int state whose bits are tested against the
 * flag constants. The states -1 and -2 count as invalid and match no flag. State -2 also supplies
 * a default no-network message. showToast shows the tip for valid TIP_ONLY states and the message
 * otherwise, and stays silent when the chosen text is empty.
 */
package cn.com.syvodor.base;

import android.content.Context;
import android.text.TextUtils;

import pbb.app.common.util.MessageUtil;

public abstract class ResultStatus {
    /**
     * Each flag is a distinct power of two, from TIP_ONLY at 1 to DEFERRED at 4096, so flags can
     * be ORed into one state.
     */
    protected final static int CANCELLED = 2 << 1;
    protected final static int BLOCKED = 2 << 6;
    protected final static int HIDDEN = 2 << 5;
    protected final static int RETRYABLE = 2 << 2;
    protected final static int EXPIRED = 2 << 3;
    protected final static int DEFERRED = 2 << 11;
    protected final static int FATAL = 2 << 4;
    protected final static int PENDING = 2 << 8;
    protected final static int TIP_ONLY = 1;
    protected final static int WARNING = 2 << 0;
    protected final static int OFFLINE = 2 << 10;

    protected final int type;

    protected String message = "";
    protected String tip = "";
    protected int state;

    public ResultStatus(int type) {
        this.type = type;
    }

    public boolean hasFlags(int flags) {
        // Every bit in flags must be set. For example, with state 3, hasFlags(TIP_ONLY) is true,
        // but hasFlags(WARNING | OFFLINE) is false because 2048 is not set. Zero and negative
        // states match nothing.
        return state > 0 && (state & flags) == flags;
    }

    protected boolean isBlocked() {
        return hasFlags(BLOCKED);
    }

    protected boolean isExpired() {
        return hasFlags(EXPIRED);
    }

    protected boolean isTipOnly() {
        return hasFlags(TIP_ONLY);
    }

    protected boolean isRetryable() {
        return hasFlags(RETRYABLE);
    }

    public String getMessage() {
        // A message that was set explicitly always wins. The state defaults only fill an empty
        // message, and they are cached in the field.
        if (!TextUtils.isEmpty(message)) return message;
        if (state == -1) {
            message = "";
        } else if (state == -2) {
            message = "没有可用网络";
        }
        return message;
    }

    public String getTip() {
        return tip;
    }

    public boolean isMessageEmpty() {
        return TextUtils.isEmpty(getMessage());
    }

    protected boolean isWarning() {
        return hasFlags(WARNING);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean isHidden() {
        return hasFlags(HIDDEN);
    }

    public void showToast(Context context) {
        // Invalid states never show the tip, even if the message is empty.
        String msg = shouldShowTip() ? getTip() : getMessage();
        if (!TextUtils.isEmpty(msg)) {
            MessageUtil.showMessage(context, msg);
        }
    }

    protected boolean isFatal() {
        return hasFlags(FATAL);
    }

    public boolean shouldShowTip() {
        return isValidState() && isTipOnly();
    }

    protected boolean isPending() {
        return hasFlags(PENDING);
    }

    protected boolean isCancelled() {
        return hasFlags(CANCELLED);
    }

    protected boolean isDeferred() {
        return hasFlags(DEFERRED);
    }

    public boolean isOffline() {
        return hasFlags(OFFLINE);
    }

    public boolean isValidState() {
        return state != -1 && state != -2;
    }
}
