package cn.com.valderia.oldreader.sm;

import android.app.Activity;

import app.common.AppConfig;
import base.app.core.http.HttpHelper;
import lib.net.core.request.callback.HttpCallback;
import pbb.app.common.util.MessageUtil;

import cn.com.valderia.base.BaseBean;

import java.util.Collections;
import java.util.Map;

/**
 * The file-rights requests of the screens in this package, to the vendor API.
 */
class SmRequests {

    /**
     * Receives only answers that arrived; failures never reach it.
     */
    interface Answer {
        void accept(BaseBean answer);
    }

    /** Posts the fields to the path; the answer reaches the callback on the main thread, a failed request a toast. */
    static void post(Activity activity, String path, Map<String, String> fields, Answer answer) {
        // Paths are joined to AppConfig.API_HOST with nothing added between them, so they start
        // without a slash, as "api/file/apply" does. No headers are sent.
        HttpHelper.getInstance().post(AppConfig.API_HOST + path, fields, Collections.emptyMap(), BaseBean.class,
                new HttpCallback<BaseBean>() {
                    @Override
                    public void outputSuccess(BaseBean result) {
                        // No status check happens here; each caller reads the answer itself.
                        answer.accept(result);
                    }

                    @Override
                    public void outputError(Object error) {
                        // An error is reported like a failure: a toast with its text.
                        resFailure(error);
                    }

                    @Override
                    public void resFailure(Object failure) {
                        MessageUtil.showMessage(activity, String.valueOf(failure));
                    }
                });
    }
}
