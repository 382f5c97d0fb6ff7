/*
 * Sends each Mine page request through RequestWrapper bound to ApiService. One request fetches the
 * made-file count by user token and PBB user id; the other fetches the menu as a list of
 * MinePageBean.
 */
package cn.com.valderia.mvp.model;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.MinePageBean;

import io.reactivex.Observable;

import java.util.List;

import module.main.app.net.RequestWrapper;
import module.main.app.net.service.ApiService;

/**
 * The Mine page's requests: the number of files the user made, and the page's menu.
 */
public class MinePageModel implements module.main.app.mvp.contract.MinePageModel {

    @Override
    public Observable<BaseBean> reqMakeFileNum(String userToken, String pbbUserId) {
        // Passes both ids straight to getMakeFileNum with no other parameters.
        return RequestWrapper.getInstance().bind(ApiService.class)
                .wrap(service -> service.getMakeFileNum(userToken, pbbUserId));
    }

    @Override
    public Observable<BaseBean<List<MinePageBean>>> reqGuideAppIndex() {
        return RequestWrapper.getInstance().bind(ApiService.class).wrap(ApiService::getGuideAppIndex);
    }
}
