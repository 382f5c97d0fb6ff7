/*
 * Shows the web page given by the "link" extra in a SuperWebView, with a progress bar, the page
 * title as the heading, and an optional share button. Page script can call the androidJsControl
 * bridge to start QQ or WeChat authorization. A QQ result comes back through onActivityResult to
 * QqLoginListener. QqUserInfoTask then fetches the profile and unionid on a pool thread, saves
 * them to preferences, and posts a call to the page's gotoBindQQInfo_Android. A WeChat result
 * arrives as an EventBus message, is saved the same way, and is passed to
 * gotoBindWeiXinInfo_Android. Separately, a page load whose URL carries the matching state and a
 * code saves that code and switches to the web disk file screen.
 */
package cn.com.valderia.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import core.app.main.util.PreferenceUtil;
import base.app.core.util.ShareManager;

import butterknife.BindView;
import butterknife.OnClick;

import support.log.core.Logger;
import support.event.bus.message.EventMessage;

import cn.com.valderia.bean.ShareBean;
import cn.com.valderia.mvp.ui.view.SuperWebView;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.suizhi.manager.HttpEngine;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;
import com.sz.mobilesdk.util.SystemUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import cn.com.syvodor.pbbonline.thread.ThreadPoolManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简单的webview（用于加载网页，带返回，标题及分享）
 */
@ContentViewInject(contentViewID = R.layout.activity_simple_web_view)
public class SimpleWebViewActivity extends BaseMvpActivity {
    /**
     * Both loaded into the web view and reused as the share URI.
     */
    private String linkUrl;
    @BindView(R.id.swv_simple)
    SuperWebView swvSimpleWebView;
    @BindView(R.id.tv_simple_title)
    TextView tvSimpleTitle;
    @BindView(R.id.pb_simple_bar)
    ProgressBar pbSimpleBar;
    @BindView(R.id.iv_simple_share)
    ImageView ivSimpleShare;
    private boolean showShare;
    private boolean onlyDisplayPbb;
    // ------微信------
    private IWXAPI wxApi;
    // ------qq------
    private QqLoginListener qqAuthListener;
    private Tencent tencent;

    /**
     * Created while the activity is constructed on the main thread, so posted runnables run there;
     * this is why pool threads and event callbacks can still reach the web view.
     */
    private Handler handler = new Handler();

    @Override
    protected void initData() {
        linkUrl = getIntent().getStringExtra("link");
        // Only forwarded to WebDiskFilesActivity when the code redirect is seen.
        onlyDisplayPbb = getIntent().getBooleanExtra("onlyDisplayPbb", false);
        showShare = getIntent().getBooleanExtra("isShowShare", false);
        // 注册微信（用于绑定微信）
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // 注册qq（用于绑定qq）
        Tencent.setIsPermissionGranted(true);
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        qqAuthListener = new QqLoginListener();
        // 注册事件总线
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // INVISIBLE rather than GONE, so the title bar keeps the same layout whether or not
        // sharing is offered.
        ivSimpleShare.setVisibility(showShare ? View.VISIBLE : View.INVISIBLE);
        swvSimpleWebView.setLoadingView(pbSimpleBar);
        swvSimpleWebView.initWebView(this, chromeClient);
        Logger.d("link is " + linkUrl);
        swvSimpleWebView.loadLink(linkUrl);
        // Page script reaches the methods of JsAndroidControl marked with JavascriptInterface
        // under the global name androidJsControl.
        swvSimpleWebView.addJavascriptInterface(new JsAndroidControl(), "androidJsControl");
    }

    @Override
    protected void initListener() {
        swvSimpleWebView.setOnCustomWebViewClientListener(new SuperWebView.WebViewClientListener() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap icon) {
                // Each page start is inspected. Only a URL whose state parameter equals the
                // expected value and whose code is non-empty is acted on. For example,
                // "...?state=pycpengbaobao&code=abc" saves "abc" under bdCode, while the same URL
                // without a code is ignored.
                Uri uri = Uri.parse(url);
                if (uri == null) return;
                String state = uri.getQueryParameter("state");
                if ("pycpengbaobao".equals(state)) {
                    String code = uri.getQueryParameter("code");
                    if (TextUtils.isEmpty(code)) return;
                    PreferenceUtil.putString("bdCode", code);
                    // finish only marks this screen to close, so the startActivity below still
                    // opens the file screen in its place.
                    finish();
                    startActivity(new Intent(SimpleWebViewActivity.this, WebDiskFilesActivity.class)
                            .putExtra("onlyDisplayPbb", onlyDisplayPbb));
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {

            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onLoadResource(WebView view, String url) {

            }
        });
    }

    // 监听加载的进度和标题
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The views may already be unbound when late callbacks arrive, hence the null checks.
            if (pbSimpleBar != null) pbSimpleBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (tvSimpleTitle != null) tvSimpleTitle.setText(title);
        }
    };

    /**
     * 处理编写的JS代码
     */
    private final class JsAndroidControl {
        // ----------QQ----------
        @JavascriptInterface
        public void gotoGetQQInfo_Android() {
            // 判断qq是否安装
            if (!SystemUtil.isQqInstalled(SimpleWebViewActivity.this)) {
                Toast.makeText(SimpleWebViewActivity.this, "没有安装QQ客户端", Toast.LENGTH_SHORT).show();
                return;
            }
            // 处理登陆
            if (tencent != null && !tencent.isSessionValid()) {
                tencent.login(SimpleWebViewActivity.this, "all", qqAuthListener);
            } else {
                tencent.logout(SimpleWebViewActivity.this);
                tencent.login(SimpleWebViewActivity.this, "all", qqAuthListener);
            }
        }

        // ----------微信----------
        @JavascriptInterface
        public void gotoGetWeiXinInfo_Android() {
            // 判断微信客户端是否安装
            if (!SystemUtil.isWechatInstalled(SimpleWebViewActivity.this)) {
                Toast.makeText(SimpleWebViewActivity.this, "没有安装微信客户端", Toast.LENGTH_SHORT).show();
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            // The state value is returned with the authorization response, which lets the receiver
            // match it to this binding request.
            req.scope = "snsapi_userinfo";
            req.state = "pycsz_wechat_bind";
            wxApi.sendReq(req);
        }
    }

    // 监听qq登陆的返回数据
    private class QqLoginListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            try {
                // Only JSONException is caught, so a missing openid, access_token or expires_in
                // key ends here without any further action.
                JSONObject object = (JSONObject) response;
                String openId = object.getString("openid");
                String accessToken = object.getString("access_token");
                String expiresIn = object.getString("expires_in");
                Bundle bundle = new Bundle();
                bundle.putString("openid", openId);
                bundle.putString("access_token", accessToken);
                bundle.putString("expires_in", expiresIn);
                // The two profile requests are made in QqUserInfoTask on the thread pool, not on
                // the thread that delivered the login result.
                ThreadPoolManager.getInstance().execute(new QqUserInfoTask(bundle));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onWarning(int code) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(UiError uiError) {

        }
    }

    private class QqUserInfoTask implements Runnable {
        private Bundle bundle;

        public QqUserInfoTask(Bundle bundle) {
            this.bundle = bundle;
        }

        @Override
        public void run() {
            try {
                String openId = this.bundle.getString("openid");
                String accessToken = this.bundle.getString("access_token");
                // The app id comes from the Tencent instance, so it always matches the one used
                // for login.
                String url = String.format("https://graph.qq.com/user/get_user_info?access_token=%s&oauth_consumer_key=%s&openid=%s",
                        accessToken, tencent.getAppId(), openId);
                String resultString = HttpEngine.getSyncString(url);
                JSONObject jsonObject = new JSONObject(resultString);
                String nickName = jsonObject.getString("nickname");
                String figureUrl = jsonObject.getString("figureurl_qq_2");
                String gender = jsonObject.getString("gender");
                // 获取unionid
                String unionIdUrl = String.format("https://graph.qq.com/oauth2.0/me?access_token=%s&unionid=1&fmt=json",
                        accessToken);
                String unionIdReult = HttpEngine.getSyncString(unionIdUrl);
                JSONObject unionObject = new JSONObject(unionIdReult);
                String unionId = unionObject.getString("unionid");
                // 保存用户数据到sp中去
                PreferenceUtil.putString("openID", openId);
                PreferenceUtil.putString("nickname", nickName);
                PreferenceUtil.putString("userGender", gender);
                PreferenceUtil.putString("headPortrait", figureUrl);
                PreferenceUtil.putString("unionID", unionId);
                // 构建json数据，用于绑定
                final JSONObject json = new JSONObject();
                try {
                    json.put("openid", openId);
                    json.put("unionid", unionId);
                    json.put("nickname", nickName);
                    json.put("figureurl", figureUrl);
                    // Only the literal "男" maps to "1", and any other value, null included,
                    // becomes "2".
                    json.put("gender", "男".equals(gender) ? "1" : "2");
                    // Web view calls must happen on the UI thread, so the script call is posted to
                    // the handler instead of being run from this pool thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // JSONObject.quote turns the JSON text into a JavaScript string
                            // literal, so the page function receives a string. For example,
                            // {"openid":"x"} is passed as "{\"openid\":\"x\"}".
                            swvSimpleWebView.evaluateJavascript("gotoBindQQInfo_Android(" + JSONObject.quote(json.toString()) + ")", null);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // 接收微信登陆的信息，并交给网页绑定
    @Subscribe
    public void bindCountEventBus(EventMessage eventMessage) {
        // Every EventMessage on the bus reaches this method, and only the WeChat login type is
        // handled.
        if (!"WEIXIN_EVETBUG_TYPE".equals(eventMessage.getType())) return;
        final Bundle bundle = eventMessage.getBundle();
        // The WeChat bundle uses the key "openId", unlike the "openid" key used in the QQ bundle.
        String openId = bundle.getString("openId");
        // 处理微信登陆后的数据
        final String nickName = bundle.getString("nickname");
        final String userSex = bundle.getString("sex");
        String wxUnionId = bundle.getString("unionid");
        final String headimgurl = bundle.getString("headimgurl");
        PreferenceUtil.putString("openID", openId);
        PreferenceUtil.putString("unionID", wxUnionId);
        PreferenceUtil.putString("nickname", nickName);
        PreferenceUtil.putString("userGender", userSex);
        PreferenceUtil.putString("headPortrait", headimgurl);
        // 构建json数据，用于绑定
        try {
            final JSONObject json = new JSONObject();
            json.put("openid", openId);
            json.put("unionid", wxUnionId);
            json.put("nickname", nickName);
            json.put("headimgurl", headimgurl);
            // Only "1" stays "1", and any other sex value, including null, is sent as "2".
            json.put("sex", "1".equals(userSex) ? "1" : "2");
            // EventBus delivers on the posting thread by default, so the script call is moved to
            // the main thread through the handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    swvSimpleWebView.evaluateJavascript("gotoBindWeiXinInfo_Android(" + JSONObject.quote(json.toString()) + ")", null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_go_back)
    public void goBack() {
        // The toolbar back button goes straight to onBackPressed and does not step through web
        // history as the back key does.
        onBackPressed();
    }

    @OnClick(R.id.iv_simple_share)
    public void toShare() {
        // The current page title is used as both the share title and the description.
        ShareBean shareBean = new ShareBean();
        shareBean.setShareTitle(String.valueOf(tvSimpleTitle.getText()));
        shareBean.setShareDesc(String.valueOf(tvSimpleTitle.getText()));
        shareBean.setShareURI(linkUrl);
        ShareManager.getInstance().with(this, shareBean).share();
    }

    @Override
    public void createPresenter() {

    }

    // 完成qq登陆授权
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only this request code is forwarded to the Tencent SDK, which parses the result and
        // calls qqAuthListener.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqAuthListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消事件总线注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the default back handling runs only through
        // goBackInWebView.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackInWebView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 处理webview返回事件
    public void goBackInWebView() {
        if (swvSimpleWebView.canGoBack()) {
            // Switching to LOAD_NO_CACHE makes the previous page reload from the network. The
            // setting then stays in force for all later loads in this web view.
            swvSimpleWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            swvSimpleWebView.goBack();
        } else
            onBackPressed();
    }
}
