package cn.com.valderia.mvp.model;

import base.app.main.network.RetrofitManager;

import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.conn.SmResult;

import io.reactivex.Observable;

import module.main.app.net.service.ApiService;

/**
 * The model of opening a protected .pbb file: the vendor's server checks the file's rules.
 */
public class PbbReadingModel {

    /** The server's answer on opening the file of smInfo by the user (id, SZ token) on the device. */
    public Observable<SmResult> readFile(SmInfo smInfo, String userId, String token, String deviceId) {
        // The file id goes as text. String.valueOf turns a null device id into the text "null".
        return RetrofitManager.getInstance().create(ApiService.class)
                .readFile(String.valueOf(smInfo.getFid()), userId, token, String.valueOf(deviceId));
    }
}
