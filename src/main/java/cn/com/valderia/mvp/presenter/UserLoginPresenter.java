/*
 * Handles the login screen: password login, QQ and WeChat authorization, and the follow-up calls
 * that turn a login into a stored session. Password login chains three requests: loginByPassword,
 * getUserInfo with the token it returns, and login with that user info. A successful login stores
 * account data in preferences and SZConstant, registers the device and posts loginCompleted. QQ
 * authorization ends in a listener that fetches the profile on a pool thread, stores it and then
 * calls the model's qqLogin. WeChat data arrives as a bus message that is stored the same way
 * before wechatLogin is called. The two SDK handles built in the constructor and the values in
 * PreferenceUtil are the state these paths share.
 */
package cn.com.valderia.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.common.LoadingDialogUtil;
import core.app.main.mvp.contract.UserLoginModel;
import core.app.main.mvp.contract.UserLoginView;
import core.app.main.util.PreferenceUtil;

import support.event.bus.message.EventMessage;
import support.log.core.Logger;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.UserInfoBean;
import cn.com.syvodor.bean.event.ConductUIEvent;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.pbbonline.thread.ThreadPoolManager;
import cn.com.syvodor.suizhi.bean.event.PicEvent;
import cn.com.syvodor.suizhi.common.SZConstant;
import cn.com.syvodor.suizhi.manager.HttpEngine;
import cn.com.syvodor.suizhi.model.LoginModel;
import cn.com.syvodor.suizhi.service.BGOCommandService;
import cn.com.syvodor.suizhi.util.DRMUtil;
import cn.com.syvodor.suizhi.util.SZAPIUtil;
import cn.com.syvodor.suizhi.util.SZPathUtil;
import cn.com.syvodor.web.WebActivity;

import com.alibaba.fastjson.JSON;
import com.genialsir.projectplanner.mvp.presenter.BasePresenter;
import com.sz.mobilesdk.models.BaseModel;
import com.sz.mobilesdk.util.SystemUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class UserLoginPresenter extends BasePresenter<UserLoginModel, UserLoginView> {

  /**
   * QQ SDK handle created in the constructor. The auth listener writes the open id and token into
   * it, and the profile fetcher reads its app id.
   */
  private Tencent tencentApi;

  /**
   * One listener, created in the constructor, is reused for every QQ login and returned by
   * getQqListener.
   */
  private QqAuthListener qqListener;
  /**
   * WeChat API handle, registered once in the constructor and used by loginWechat to send the auth
   * request.
   */
  private IWXAPI wxApi;

  public UserLoginPresenter(UserLoginModel model, UserLoginView baseView) {
    super(model, baseView);

    // Both SDK handles are built from the view's activity, so the view must already have one when
    // the presenter is constructed.
    wxApi = WXAPIFactory.createWXAPI(baseView.getActivity(), "YOUR_WECHAT_APP_ID", true);
    wxApi.registerApp("YOUR_WECHAT_APP_ID");

    Tencent.setIsPermissionGranted(true);
    tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", baseView.getActivity());
    qqListener = new QqAuthListener();
  }

  /**
   * 登录token有效则通过登录token获取userInfo
   */
  private void verifyLoginToken(BaseBean baseBean) throws Exception {
    if (baseBean == null) {
      return;
    }
    if (baseBean.getResult() == null || TextUtils.isEmpty(String.valueOf(baseBean.getResult()))) {
      view.showMessage(baseBean.getMessage());
    } else {
      final String loginToken = String.valueOf(baseBean.getResult());
      model.getUserInfo(loginToken)
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnSubscribe(this::showLoadingOnBind)
          .subscribe(new Observer<BaseBean<UserInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<UserInfoBean> userInfoBeanBase) {
              if (userInfoBeanBase == null) {
                return;
              }
              // Any status other than "0" takes the login path. Status "0" shows the server's
              // message instead.
              if (!"0".equals(userInfoBeanBase.getStatus())) {
                UserInfoBean userInfoBean = userInfoBeanBase.getResult();
                loginWithUserInfo("", userInfoBean);
              } else {
                view.showMessage(userInfoBeanBase.getMessage());
              }
            }

            @Override
            public void onError(Throwable e) {
              view.showMessage(view.getActivity().getString(R.string.login_fail));
            }

            @Override
            public void onComplete() {
            }
          });
    }
  }

  /**
   * 将账号中包含的信息写入Preference中
   */
  private void saveLoginInfo(LoginModel.LoginInfo loginInfo) {
    PreferenceUtil.putString("szUserID", loginInfo.getAccountId());
    PreferenceUtil.putString("szUserName", loginInfo.getUsername());
    PreferenceUtil.putString("szToken", loginInfo.getToken());
    SZConstant.setAccountId(loginInfo.getAccountId());
    SZConstant.setName(loginInfo.getUsername());
    SZConstant.setToken(loginInfo.getToken());
    registerDevice();
    EventBus.getDefault().post(new ConductUIEvent(110));
  }

  /**
   * 获取第三方登录的用户info
   */
  private void requestThirdPartyLogin(final String type) {
    if ("qqlogin".equals(type)) {
      model.qqLogin()
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext(baseBean -> {
            onQqLoginBean(type, baseBean);
          })
          .subscribe(baseBean -> { }, e -> Logger.e("toReqThirdPartyLogin error is " + e));
    } else if ("wechatlogin".equals(type)) {
      model.wechatLogin()
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext(baseBean -> {
            onWechatLoginBean(type, baseBean);
          })
          .subscribe(baseBean -> { }, e -> Logger.e("toReqThirdPartyLogin error is " + e));
    }
  }

  /**
   * 登录账号，并保存UserInfo在本地
   */
  private void loginWithUserInfo(String accountId, final UserInfoBean userInfo) {
    model.login(accountId, userInfo)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(this::showLoadingOnLogin)
        .doFinally(this::hideLoadingOnLogin)
        .subscribe(new Observer<LoginModel>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(LoginModel loginModel) {
            if (loginModel == null) {
              return;
            }
            if (loginModel.isSuccess()) {
              // 登录成功
              EventBus.getDefault().post(new PicEvent(50, userInfo.getPicUrl()));
              saveLoginInfo(loginModel.getData());

              PreferenceUtil.putString("pbbUserID", userInfo.getPycUserID());
              PreferenceUtil.putString("nickname", userInfo.getUserNick());
              PreferenceUtil.putString("password", userInfo.getPassword());
              PreferenceUtil.putString("phoneNumber", userInfo.getMobilePhone());

              // headPortrait is written only when none is stored, so a picture saved earlier by a
              // QQ or WeChat login is kept.
              if (TextUtils.isEmpty(PreferenceUtil.getString("headPortrait"))) {
                PreferenceUtil.putString("headPortrait", userInfo.getPicUrl());
              }
              // 发送登录成功的通知
              org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage.create("loginCompleted", null));
            } else {
              view.showMessage(loginModel.getMsg());
            }
          }

          @Override
          public void onError(Throwable e) {
            view.showMessage(view.getActivity().getString(R.string.login_fail));
          }

          @Override
          public void onComplete() {

          }
        });
  }

  /**
   * 获取QQ用户信息之后
   */
  private void onQqLoginBean(String type, BaseBean baseBean) throws Exception {
    handleThirdPartyResult(baseBean, type);
  }

  /**
   * 获取微信用户信息之后
   */
  private void onWechatLoginBean(String type, final BaseBean baseBean) throws Exception {
    handleThirdPartyResult(baseBean, type);
  }

  /**
   * 根据第三方用户信息创建账号之后
   */
  private void handleThirdPartyResult(BaseBean baseBean, String type) {
    if ("1".equals(baseBean.getStatus())) {
      try {
        new JSONObject(String.valueOf(baseBean.getResult())).optString("LogName");
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (!"2".equals(baseBean.getStatus())) {
      Logger.e("toReqThirdPartyLogin baseBean is " + baseBean);
    }
  }

  /**
   * These loading helpers match the RxJava consumer and action shapes so they can be passed as
   * method references; the Disposable argument is ignored.
   */
  private void showLoadingOnSubscribe(Disposable d) throws Exception {
    view.showLoading();
  }

  private void hideLoadingOnFinish() throws Exception {
    view.hideLoading();
  }

  private void showLoadingOnBind(Disposable d) throws Exception {
    view.showLoading();
  }

  private void showLoadingOnLogin(Disposable d) throws Exception {
    view.showLoading();
  }

  private void hideLoadingOnLogin() throws Exception {
    view.hideLoading();
  }

  /**
   * Posts device info to the equipment endpoint. A body that parses to null, or a network error,
   * dismisses the loading dialog and shows register_device_fail. Success posts ConductUIEvent 1
   * and 56, creates the storage paths and starts the background command service with 163. Any
   * other result dismisses the dialog and shows the server's message.
   */
  public void registerDevice() {
    Bundle params = DRMUtil.getEquipmentInfos();
    HttpEngine.post(SZAPIUtil.getEquipmentInfoUrl(), params, new Callback.CommonCallback<String>() {
      @Override
      public void onSuccess(String result) {
        Logger.d("registerDeviceInfo onSuccess is " + result);
        BaseModel baseModel = JSON.parseObject(result, BaseModel.class);
        if (baseModel == null) {
          LoadingDialogUtil.dismiss();
          view.showMessage(view.getActivity().getString(R.string.register_device_fail));
        } else if (baseModel.isSuccess()) {
          EventBus.getDefault().post(new ConductUIEvent(1));
          EventBus.getDefault().post(new ConductUIEvent(56));
          SZPathUtil.createFilePath();
          BGOCommandService.startBGOService(view.getActivity(), 163);
        } else {
          LoadingDialogUtil.dismiss();
          view.showMessage(baseModel.getMsg());
        }
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        view.showMessage(view.getActivity().getString(R.string.register_device_fail));
        LoadingDialogUtil.dismiss();
      }

      @Override
      public void onCancelled(CancelledException cex) {

      }

      @Override
      public void onFinished() {

      }
    });
  }

  public void loginQq() {
    // Without a QQ client installed, only a toast is shown.
    if (!SystemUtil.isQqInstalled(view.getActivity())) {
      Toast.makeText(view.getActivity(), "没有安装QQ客户端", Toast.LENGTH_SHORT).show();
      return;
    }
    // When a valid session already exists, it is logged out first, so every call goes through a
    // fresh authorization.
    if (tencentApi != null && !tencentApi.isSessionValid()) {
      tencentApi.login(view.getActivity(), "all", qqListener);
    } else {
      tencentApi.logout(view.getActivity());
      tencentApi.login(view.getActivity(), "all", qqListener);
    }
  }

  public void openPrivacyPage() {
    Intent intent = new Intent(view.getActivity(), WebActivity.class);
    intent.putExtra("web_page", WebActivity.WebPage.Privacy);
    view.getActivity().startActivity(intent);
  }

  /**
   * Loading is shown on subscribe, verifyLoginToken runs for each response, and loading is hidden
   * in doFinally. An exception thrown by the request or by verifyLoginToken reaches the error
   * consumer, which shows login_fail.
   */
  public void loginWithPassword(String name, String password) {
    model.loginByPassword(name, password)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(this::showLoadingOnSubscribe)
        .doFinally(this::hideLoadingOnFinish)
        .doOnNext(this::verifyLoginToken)
        .subscribe(baseBean -> { }, e -> view.showMessage(view.getActivity().getString(R.string.login_fail)));
  }

  public void loginWechat() {
    // Without a WeChat client installed, only a toast is shown.
    if (!SystemUtil.isWechatInstalled(view.getActivity())) {
      Toast.makeText(view.getActivity(), "没有安装微信客户端", Toast.LENGTH_SHORT).show();
      return;
    }
    // Sends an auth request with the userinfo scope and a fixed state. This presenter handles
    // WeChat profile data in threePartyLogin when it arrives as a WEIXIN_EVETBUG_TYPE message.
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = "pycsz_wechat_login";
    wxApi.sendReq(req);
  }

  public QqAuthListener getQqListener() {
    return qqListener;
  }

  @Override public boolean useEventBus() {
    return true;
  }

  /**
   * Acts only on WEIXIN_EVETBUG_TYPE messages. Open id, union id, nickname, sex and head image URL
   * from the bundle go to preferences before wechatlogin is requested. A message of this type with
   * no bundle throws at the first getString.
   */
  @Subscribe public void threePartyLogin(EventMessage eventMessage) {
    if ("WEIXIN_EVETBUG_TYPE".equals(eventMessage.getType())) {
      Bundle bundle = eventMessage.getBundle();
      final String openId = bundle.getString("openId");
      String nickname = bundle.getString("nickname");
      String sex = bundle.getString("sex");
      String unionId = bundle.getString("unionid");
      final String headImgUrl = bundle.getString("headimgurl");
      PreferenceUtil.putString("openID", openId);
      PreferenceUtil.putString("unionID", unionId);
      PreferenceUtil.putString("nickname", nickname);
      PreferenceUtil.putString("userGender", sex);
      PreferenceUtil.putString("headPortrait", headImgUrl);
      // 请求微信登录接口
      requestThirdPartyLogin("wechatlogin");
    }
  }

  /**
   * Runs on a pool thread and uses the token and open id from the QQ auth response for two
   * blocking HTTP GETs. The first reads nickname, figureurl_qq_2 and gender; the second reads the
   * union id. Nothing is stored until both succeed. A missing field throws JSONException, which is
   * printed, and no login request is made.
   */
  private class QqUserInfoFetcher implements Runnable {
    private JSONObject json;

    public QqUserInfoFetcher(JSONObject jsonObject) {
      json = jsonObject;
    }

    @Override
    public void run() {
      try {
        final String openId = json.getString("openid");
        final String token = json.getString("access_token");
        String url = String.format("https://graph.qq.com/user/get_user_info?access_token=%s&" +
            "oauth_consumer_key=%s&openid=%s", token, tencentApi.getAppId(), openId);
        String userInfoJsonStr = HttpEngine.getSyncString(url);
        JSONObject userInfoJson = new JSONObject(userInfoJsonStr);
        final String nickname = userInfoJson.getString("nickname");
        final String headPortrait = userInfoJson.getString("figureurl_qq_2");
        final String userGender = userInfoJson.getString("gender");
        String unionIdUrl = String.format("https://graph.qq.com/oauth2.0/me?access_token=%s&unionid=1&fmt=json", token);
        String unionIdJsonStr = HttpEngine.getSyncString(unionIdUrl);
        JSONObject unionIdJson = new JSONObject(unionIdJsonStr);
        final String unionId = unionIdJson.getString("unionid");

        PreferenceUtil.putString("openID", openId);
        PreferenceUtil.putString("nickname", nickname);
        PreferenceUtil.putString("userGender", userGender);
        PreferenceUtil.putString("headPortrait", headPortrait);
        PreferenceUtil.putString("unionID", unionId);
        // 请求qq登录接口
        requestThirdPartyLogin("qqlogin");
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * QQ SDK callback. On completion it stores the open id and the token with its expiry in the SDK
   * handle, then starts the profile fetch on the shared thread pool. A response that is not a
   * JSONObject, or lacks one of these fields, is dropped silently. The error, cancel and warning
   * callbacks do nothing.
   */
  public class QqAuthListener implements IUiListener {

    /**
     * Private constructor, so only this presenter can create the listener.
     */
    private QqAuthListener() {
    }

    @Override
    public void onComplete(Object response) {
      try {
        JSONObject qqResponse = (JSONObject) response;
        final String openId = qqResponse.getString("openid");
        final String token = qqResponse.getString("access_token");
        final String expires = qqResponse.getString("expires_in");
        tencentApi.setOpenId(openId);
        tencentApi.setAccessToken(token, expires);
        ThreadPoolManager.getInstance().execute(new QqUserInfoFetcher(qqResponse));
      } catch (Exception e) {
      }
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onWarning(int code) {

    }
  }
}
