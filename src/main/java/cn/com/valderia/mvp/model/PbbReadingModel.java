package cn.com.valderia.mvp.model;

import app.common.AppConfig;
import base.app.core.http.HttpHelper;

import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.conn.SmResult;

import com.google.gson.Gson;

import io.reactivex.Observable;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The model of opening a protected .pbb file: the vendor's server checks the file's rules.
 */
public class PbbReadingModel {

    /** The server's answer on opening the file of smInfo by the user (id, SZ token) on the device. */
    public Observable<SmResult> readFile(SmInfo smInfo, String userId, String token, String deviceId) {
        return Observable.fromCallable(() -> {
            FormBody form = new FormBody.Builder().add("fid", String.valueOf(smInfo.getFid())).add("userId", userId)
                    .add("token", token).add("IMEI", String.valueOf(deviceId)).build();
            Request request = new Request.Builder().url(AppConfig.API_HOST + "api/file/read").post(form).build();
            try (Response response = HttpHelper.client().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                return new Gson().fromJson(response.body().string(), SmResult.class);
            }
        });
    }
}
