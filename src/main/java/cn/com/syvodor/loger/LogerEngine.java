/*
 * Builds one log record per call and hands it to _LogHttp for posting. Each level method fills a
 * _LogParams.Builder with the context, the text, an app label worked out from the package name, a
 * LogLevel, a flag for OS details and the caller's extras, then passes the result to log. The
 * three-argument overloads set that flag to true. The package name is cached in static state the
 * first time a label is needed.
 */
package cn.com.syvodor.loger;

import android.content.Context;

import cn.com.syvodor.loger.intern.ExtraParams;
import cn.com.syvodor.loger.intern.LogLevel;
import cn.com.syvodor.loger.intern._LogHttp;
import cn.com.syvodor.loger.intern._LogParams;

public class LogerEngine {
    /**
     * Set on the first getAppName call and never reset, so the label stays tied to the first
     * package read for the life of the process.
     */
    private static String sPackageName;
    private static final String SZ = "SuiZhi for Android";
    private static final String PBB = "PBBMaker for Android";
    private static final String READER = "Reader for Android";

    /**
     * Every level method ends here, so this is the one place where records leave the engine.
     */
    public static void log(_LogParams param) {
        _LogHttp.create().post(param);
    }

    /**
     * Calls shutdownNow on whatever _LogHttp.create() returns; later log calls call create()
     * again.
     */
    public static void destory() {
        _LogHttp.create().shutdownNow();
    }

    /**
     * The context must be non-null, because getApplicationContext runs before the cache check. The
     * match is exact, so "cn.com.syvodor.drm" gives SZ.
     */
    private static String getAppName(Context context) {
        context = context.getApplicationContext();
        if (sPackageName == null) {
            sPackageName = context.getPackageName();
        }

        // The package-to-name pairing is not the one the constant names suggest: "cn.com.syvodor.pbb"
        // yields READER and "cn.com.syvodor" yields PBB.
        if ("cn.com.syvodor.drm".equals(sPackageName)) {
            return SZ;
        } else if ("cn.com.syvodor.pbb".equals(sPackageName)) {
            return READER;
        } else if ("cn.com.syvodor".equals(sPackageName)) {
            return PBB;
        }

        // Any package that is not an exact match lands here, including subpackages such as
        // "cn.com.syvodor.drm.x", and is sent with an empty label.
        return "";
    }

    /**
     * The three-argument forms always request OS details; to leave them out, call the
     * four-argument form with false.
     */
    public static void info(Context context, String content, ExtraParams extraParams) {
        info(context, content, true, extraParams);
    }

    public static void debug(Context context, String content, ExtraParams extraParams) {
        debug(context, content, true, extraParams);
    }

    public static void warn(Context context, String content, ExtraParams extraParams) {
        warn(context, content, true, extraParams);
    }

    public static void error(Context context, String content, ExtraParams extraParams) {
        error(context, content, true, extraParams);
    }

    public static void fatal(Context context, String content, ExtraParams extraParams) {
        fatal(context, content, true, extraParams);
    }

    /**
     * The five four-argument methods differ only in the LogLevel they set; a null context fails
     * inside getAppName before any post is made.
     */
    public static void info(Context context, String content, boolean platformParams, ExtraParams extraParams) {
        log(new _LogParams.Builder()
                .setContext(context)
                .setContent(content)
                .setAppName(getAppName(context))
                .setLevel(LogLevel.I)
                .setHasOSParams(platformParams)
                .setExtraParams(extraParams)
                .create());
    }

    public static void debug(Context context, String content, boolean platformParams, ExtraParams extraParams) {
        log(new _LogParams.Builder()
                .setContext(context)
                .setContent(content)
                .setAppName(getAppName(context))
                .setLevel(LogLevel.D)
                .setHasOSParams(platformParams)
                .setExtraParams(extraParams)
                .create());
    }

    public static void warn(Context context, String content, boolean platformParams, ExtraParams extraParams) {
        log(new _LogParams.Builder()
                .setContext(context)
                .setContent(content)
                .setAppName(getAppName(context))
                .setLevel(LogLevel.W)
                .setHasOSParams(platformParams)
                .setExtraParams(extraParams)
                .create());
    }

    public static void error(Context context, String content, boolean platformParams, ExtraParams extraParams) {
        log(new _LogParams.Builder()
                .setContext(context)
                .setContent(content)
                .setAppName(getAppName(context))
                .setLevel(LogLevel.E)
                .setHasOSParams(platformParams)
                .setExtraParams(extraParams)
                .create());
    }

    /**
     * This works like the other levels but with LogLevel.F; nothing here stops or waits for the
     * post before returning.
     */
    public static void fatal(Context context, String content, boolean platformParams, ExtraParams extraParams) {
        log(new _LogParams.Builder()
                .setContext(context)
                .setContent(content)
                .setAppName(getAppName(context))
                .setLevel(LogLevel.F)
                .setHasOSParams(platformParams)
                .setExtraParams(extraParams)
                .create());
    }
}
