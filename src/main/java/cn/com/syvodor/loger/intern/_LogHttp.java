package cn.com.syvodor.loger.intern;

import android.os.Build;

import base.app.main.network.RetrofitManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sz.mobilesdk.util.VersionUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import module.main.app.net.service.ApiService;

/**
 * Sends remote log entries to the vendor's log path ({@link ApiService#LOG}), one after another on the poster's own
 * thread; after {@link #shutdownNow()} entries are dropped.
 */
public class _LogHttp {

    private static final _LogHttp instance = new _LogHttp();

    /**
     * With a single thread, entries go out in the order posted, and a slow request holds back the
     * rest.
     */
    private final ExecutorService poster = Executors.newSingleThreadExecutor();

    public static _LogHttp create() {
        return instance;
    }

    /** Fields: level, content, app_name; with platform params os, device, app_version; each set extra param. */
    public void post(_LogParams params) {
        Map<String, String> fields = new HashMap<>();
        // The level must be set, or this throws a NullPointerException.
        fields.put("level", params.level.name());
        fields.put("content", params.content);
        fields.put("app_name", params.appName);
        if (params.hasOSParams) {
            fields.put("os", "Android " + Build.VERSION.RELEASE);
            fields.put("device", Build.MODEL);
            // The context is needed only when hasOSParams is set.
            fields.put("app_version", VersionUtil.getVersionName(params.context));
        }
        if (params.extraParams != null) {
            // Extra fields are sent as strings; one named like a field above replaces it.
            for (Map.Entry<String, JsonElement> extra : new Gson().toJsonTree(params.extraParams).getAsJsonObject().entrySet()) {
                fields.put(extra.getKey(), extra.getValue().getAsString());
            }
        }
        // After shutdownNow, the entry is dropped.
        if (!poster.isShutdown()) {
            // blockingFirst holds the poster thread until the reply. The Future is not kept, so a
            // failure never reaches the caller.
            poster.submit(() -> RetrofitManager.getInstance().create(ApiService.class).postLog(fields).blockingFirst());
        }
    }

    public void shutdownNow() {
        // A running request is interrupted and queued ones are discarded. The final instance
        // cannot get a new poster.
        poster.shutdownNow();
    }
}
