package module.main.app.net;

import base.app.main.network.RetrofitManager;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.ClientTokenBean;
import cn.com.valderia.bean.UserMoneyBean;

import core.app.main.util.PreferenceUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import module.main.app.net.service.ApiService;

/**
 * The app's requests to the vendor API.
 */
public class ApiClient {

	private static final ApiClient INSTANCE = new ApiClient();

	public static ApiClient getInstance() {
		return INSTANCE;
	}

	private ApiService service() {
		// Creates the service proxy anew on each request.
		return RetrofitManager.getInstance().create(ApiService.class);
	}

	/** A new client token; callers store its access token as "userToken". */
	public Observable<ClientTokenBean> getClientToken() {
		return service().getClientToken();
	}

	/** The user's ase token: status "1" with the token as result. */
	public Observable<BaseBean<String>> getAseToken() {
		// The token and user id are read when this is called, not when the request is subscribed.
		return service().getAseToken(getRequestParams());
	}

	/** The balance request, for {@code RequestWrapper.bind(ApiService.class).wrap(..)}. */
	public Function<ApiService, Observable<BaseBean<UserMoneyBean>>> getUserMoney() {
		// Returns the request, not its result: nothing is sent until RequestWrapper applies the
		// function.
		return service -> service.getUserMoney(getRequestParams());
	}

	/** The parameters of the user's requests, read from the stored "userToken" and "pbbUserID". */
	public Map<String, String> getRequestParams() {
		Map<String, String> params = new HashMap<>();
		// Read at call time, so a token stored later is used by later requests; a missing value is
		// sent as "".
		params.put("token", PreferenceUtil.getString("userToken"));
		params.put("userId", PreferenceUtil.getString("pbbUserID"));
		return params;
	}
}
