package cn.com.valderia.oldreader.sm;

import android.app.Activity;

import app.common.AppConfig;
import base.app.core.http.HttpHelper;
import pbb.app.common.util.MessageUtil;

import cn.com.valderia.base.BaseBean;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The file-rights requests of the screens in this package, to the vendor API.
 */
class SmRequests {

    /** Posts the fields to the path; the answer reaches the callback on the main thread, a failed request a toast. */
    static void post(Activity activity, String path, Map<String, String> fields, Consumer<BaseBean> answer) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            form.add(field.getKey(), String.valueOf(field.getValue()));
        }
        Request request = new Request.Builder().url(AppConfig.API_HOST + path).post(form.build()).build();
        Observable.fromCallable(() -> {
            try (Response response = HttpHelper.client().newCall(request).execute()) {
                return new Gson().fromJson(response.body().string(), BaseBean.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer, error -> MessageUtil.showMessage(activity, String.valueOf(error.getMessage())));
    }
}
