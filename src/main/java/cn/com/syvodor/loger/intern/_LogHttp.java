package cn.com.syvodor.loger.intern;

/**
 * Sends remote log entries to the log server.
 */
public class _LogHttp {

    private static final _LogHttp instance = new _LogHttp();

    public static _LogHttp create() {
        return instance;
    }

    public void post(_LogParams params) {
        throw new UnsupportedOperationException("[I]");
    }

    public void shutdownNow() {
        throw new UnsupportedOperationException("[I]");
    }
}
