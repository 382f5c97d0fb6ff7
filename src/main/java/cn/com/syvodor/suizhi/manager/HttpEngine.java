package cn.com.syvodor.suizhi.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import base.app.core.http.HttpHelper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.xutils.common.Callback.CommonCallback;

/**
 * Plain-text HTTP requests of the SZ part, on the app's shared client.
 */
public class HttpEngine {

    /** Posts the bundle's values as a form; the answer reaches the callback on the main thread. */
    public static void post(String url, Bundle params, CommonCallback<String> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (String key : params.keySet()) {
            // String.valueOf turns every bundle value into text, so a number goes as its digits
            // and a null value goes as the text "null".
            form.add(key, String.valueOf(params.get(key)));
        }
        post(url, form, callback);
    }

    /** Posts the params as a form, in their order; the answer reaches the callback on the main thread. */
    public static void post(String url, Map<String, String> params, CommonCallback<String> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        post(url, form, callback);
    }

    /**
     * Both public overloads end here. The call is enqueued, so this returns before any answer
     * arrives.
     */
    private static void post(String url, FormBody.Builder form, CommonCallback<String> callback) {
        Request request = new Request.Builder().url(url).post(form.build()).build();
        HttpHelper.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures, timeouts and cancellations come here, on OkHttp's thread,
                // not the main one.
                finish(null, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Only a 2xx code counts as success. Any other code becomes an IOException
                    // naming it, e.g. "HTTP 404".
                    if (response.isSuccessful()) {
                        finish(response.body().string(), null, callback);
                    } else {
                        finish(null, new IOException("HTTP " + response.code()), callback);
                    }
                } catch (IOException e) {
                    finish(null, e, callback);
                } finally {
                    // Closed on every path, also after a failed body read, so the connection is
                    // released.
                    response.close();
                }
            }
        });
    }

    private static void finish(String result, Throwable error, CommonCallback<String> callback) {
        // OkHttp calls back on its own threads; posting to the main looper lets the callback touch
        // views. onFinished always follows exactly one of onSuccess or onError.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                callback.onSuccess(result);
            } else {
                callback.onError(error, false);
            }
            callback.onFinished();
        });
    }

    /** GETs the url on the calling thread; the answer's body, or null when the request fails. */
    public static String getSyncString(String url) {
        Request request = new Request.Builder().url(url).build();
        // Blocks the calling thread, so it must not run on the main thread, where Android forbids
        // network calls. try-with-resources closes the response.
        try (Response response = HttpHelper.client().newCall(request).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
