/*
 * Each request about an encrypted file starts from ApiClient's shared request parameters plus the
 * fileId. It then adds the call's own fields and returns the matching ApiService observable to the
 * caller.
 */
package cn.com.valderia.mvp.model;

import android.content.Context;

import base.app.main.network.RetrofitManager;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.EncFilesTimesBean;

import io.reactivex.Observable;

import java.util.Map;

import module.main.app.net.ApiClient;
import module.main.app.net.service.ApiService;

/**
 * The requests about one of the user's encrypted files: its rules, its make type, its view log, its deletion.
 */
public class FSFileDetailsModel implements base.app.main.mvp.contract.FSFileDetailsModel {

    /**
     * Asks RetrofitManager for an ApiService on each call; no instance is kept here.
     */
    private static ApiService service() {
        return RetrofitManager.getInstance().create(ApiService.class);
    }

    /**
     * Puts fileId into the map that getRequestParams returns; each request then adds its own keys
     * to that same map.
     */
    private static Map<String, String> params(String fileId) {
        Map<String, String> params = ApiClient.getInstance().getRequestParams();
        params.put("fileId", fileId);
        return params;
    }

    @Override
    public Observable<BaseBean> updateFile(String bindCodeMsg, String fileId, String endDate, String device, String times) {
        // fileId goes in first, and the four rule fields are then added as given, with no checks
        // or conversion.
        Map<String, String> params = params(fileId);
        params.put("bindCodeMsg", bindCodeMsg);
        params.put("endDate", endDate);
        params.put("device", device);
        params.put("times", times);
        return service().updateFile(params);
    }

    @Override
    public Observable<BaseBean> updateSetting(String fileId, String type) {
        Map<String, String> params = params(fileId);
        params.put("type", type);
        return service().updateSetting(params);
    }

    @Override
    public Observable<EncFilesTimesBean> getViewTimes(Context context, String fileId) {
        return service().getEncFilesTimes(params(fileId));
    }

    @Override
    public Observable<BaseBean> deleteFile(String fileId, String flag) {
        Map<String, String> params = params(fileId);
        params.put("flag", flag);
        return service().deleteFile(params);
    }
}
