/*
 * Receives WeChat's callback intent and hands it to the SDK, which calls onReq or onResp. The
 * activity finishes on every path. After a successful sign-in, the code exchange and profile fetch
 * run on the shared pool, so the two blocking HTTP calls stay off the main thread and go on after
 * the screen has closed.
 */
package cn.com.syvodor.pbb.wxapi;

import android.app.Activity;
import android.os.Bundle;

import cn.com.syvodor.pbbonline.thread.ThreadPoolManager;
import cn.com.syvodor.suizhi.manager.HttpEngine;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import support.event.bus.message.EventMessage;

/**
 * WeChat's answer to a sign-in request (SendAuth): the code is exchanged for the user's profile, which is posted as
 * EventMessage "WEIXIN_EVETBUG_TYPE" (openId, nickname, sex, unionid, headimgurl).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IWXAPI wxApi = WXAPIFactory.createWXAPI(this, APP_ID, true);
		// A false result means the intent was not a WeChat callback, so no callback will come and
		// the screen closes here.
		if (!wxApi.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only a successful sign-in answer is acted on; cancels, denials and other answer kinds
		// just close the screen.
		if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
			String code = ((SendAuth.Resp) resp).code;
			ThreadPoolManager.getInstance().execute(() -> postUserInfo(code));
		}
		finish();
	}

	private static void postUserInfo(String code) {
		try {
			// The first call swaps the one-time code for an access token and openid, and the
			// second call uses both to read the profile.
			JSONObject token = new JSONObject(HttpEngine.getSyncString(String.format(
					"https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
					APP_ID, APP_SECRET, code)));
			JSONObject user = new JSONObject(HttpEngine.getSyncString(String.format(
					"https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
					token.getString("access_token"), token.getString("openid"))));
			Bundle bundle = new Bundle();
			bundle.putString("openId", user.getString("openid"));
			bundle.putString("nickname", user.getString("nickname"));
			bundle.putString("sex", user.getString("sex"));
			bundle.putString("unionid", user.getString("unionid"));
			bundle.putString("headimgurl", user.getString("headimgurl"));
			EventBus.getDefault().post(EventMessage.create("WEIXIN_EVETBUG_TYPE", bundle));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
