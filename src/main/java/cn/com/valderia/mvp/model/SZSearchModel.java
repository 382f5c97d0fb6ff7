/*
 * Builds the SZ search URL from the stored token and the keyword, URL-encoded as UTF-8. It fetches
 * that URL synchronously inside fromCallable, so the request runs on the subscriber's thread, and
 * Gson reads the answer's data list.
 */
package cn.com.valderia.mvp.model;

import cn.com.syvodor.suizhi.common.SZConstant;
import cn.com.syvodor.suizhi.manager.HttpEngine;
import cn.com.syvodor.suizhi.util.SZAPIUtil;
import cn.com.valderia.bean.SZProductBean;

import com.google.gson.Gson;

import io.reactivex.Observable;

import java.net.URLEncoder;
import java.util.List;

/**
 * The model of the SZ product search.
 */
public class SZSearchModel {

    /** The user's products whose names hold the keyword. */
    public Observable<List<SZProductBean>> search(String keyword) {
        return Observable.fromCallable(() -> new Gson().fromJson(HttpEngine.getSyncString(SZAPIUtil.getProductSearchUrl()
                + "?token=" + SZConstant.getToken() + "&keyword=" + URLEncoder.encode(keyword, "UTF-8")), SearchAnswer.class).data);
    }

    /**
     * Gson fills only the data field; the answer's other fields are dropped.
     */
    private static class SearchAnswer {
        List<SZProductBean> data;
    }
}
