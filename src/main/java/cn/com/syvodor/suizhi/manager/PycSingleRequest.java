/*
 * Decides whether an author's product is blocked from reading on Android. forbidState reads the
 * stored state from the local database. requestForbid signs a set of request parameters with MD5,
 * posts them to the server, and writes the answer back to that database on a background thread.
 * The shared forbidResult field is reset before each post and set in the success callback.
 */
package cn.com.syvodor.suizhi.manager;

import android.util.Log;

import cn.com.syvodor.suizhi.common.SZConstant;
import cn.com.syvodor.suizhi.help.DownloadHelp;
import cn.com.syvodor.suizhi.util.SZAPIUtil;
import cn.com.syvodor.suizhi.util.db.SellerForbidDao;

import com.alibaba.fastjson.JSON;
import cn.com.syvodor.base.PbbBaseApplication;
import com.sz.mobilesdk.common.SdkConstants;
import com.sz.mobilesdk.models.BaseModel;
import com.sz.mobilesdk.util.VersionUtil;
import com.sz.mobilesdk.util.MD5Util;

import java.util.LinkedHashMap;

import org.xutils.common.Callback;

/**
 *   查询是否为 Android 禁止阅读产品
 */

public class PycSingleRequest {

    private static final String TAG = "PycSingleRequest";

    private static PycSingleRequest singleInstance;
    /**
     * Holds 1 when the last successful answer carried code "16014" and 0 otherwise.
     */
    private int forbidResult = 0;

    private SellerForbidDao forbidDao  = new SellerForbidDao();

    private PycSingleRequest() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static PycSingleRequest getInstance() {
        if (singleInstance == null) {
            synchronized (PycSingleRequest.class) {
                if (singleInstance == null) {
                    singleInstance = new PycSingleRequest();
                }
            }
        }
        return singleInstance;
    }


    /**
     * 数据库查询是否禁止阅读
     *
     * @param productAuthorId 作者 ID
     * @return 数据库中保存的禁止状态
     */
    public BaseModel forbidState(String productAuthorId) {

        // Uses its own dao rather than forbidDao; the result is whatever queryStateDB returns for
        // this author id.
        SellerForbidDao dao = new SellerForbidDao();
        BaseModel baseModel = dao.queryStateDB(productAuthorId);

        return baseModel;
    }


    /**
     * 服务器请求查询是否禁止阅读
     * @param productAuthorId 作者 ID
     * @param productId   产品 ID
     */
    public void requestForbid(final String productAuthorId, final String productId) {

        // LinkedHashMap iterates in insertion order, so the signing string is built from the
        // parameters in the order they are put here.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        map.put("username", SZConstant.getName());
        map.put("application_name", "Reader_for_Android");
        map.put("app_version", VersionUtil.getVersionName(PbbBaseApplication.getContext()));

        map.put("token", SZConstant.getToken());

        map.put("IMEI", SdkConstants.IMEI);

        map.put("creater_id", productAuthorId);
        map.put("myProduct_id", productId);

        String keyMaterial = DownloadHelp.getMapParamsString(map);
        String md5 = MD5Util.sign(keyMaterial, "YOUR_AUTH_KEY_SECRET");

        // authKey is added only after signing, so the signed material leaves out the signature
        // itself.
        map.put("authKey", md5);

        // Cleared before the post so that a value from an earlier request does not remain while
        // this request is pending.
        forbidResult = 0;

        HttpEngine.post(SZAPIUtil.getClientCanRead(), map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                final BaseModel model = JSON.parseObject(result, BaseModel.class);

                // The null check keeps equals from failing on a missing code. Code "16014" gives
                // 1, stored as "1"; code "200" or no code gives 0.
                if (model.getCode() != null && model.getCode().equals("16014")) {
                    forbidResult = 1;
                } else {
                    forbidResult = 0;
                }

                // The database write runs on a new thread, off the callback thread, with this
                // answer's value: the field may change before the thread reads it.
                final int forbid = forbidResult;
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // The default message depends on the state, and a message sent by the
                        // server replaces it.
                        String msg = forbid == 0 ? "请求成功" : "卖家禁止在Android登录，请联系卖家";

                        if (model.getMsg() != null) {
                            msg = model.getMsg();
                        }
                        forbidDao.updateInsertDB(productAuthorId, productId, forbid + "", msg);
                    }
                }).start();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request writes nothing, so forbidState keeps returning the previously
                // stored state.
                Log.d(TAG, "onError: " + isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
