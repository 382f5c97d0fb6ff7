package base.app.main.network.service;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.UserMoneyBean;

import io.reactivex.Observable;

import java.util.Map;

import module.main.app.net.service.ApiService;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The user part of the vendor API (Retrofit service).
 */
public interface UserApiService {

	/** The user's balance for the given params ("token", "userId"). */
	@GET(ApiService.USER_MONEY)
	Observable<BaseBean<UserMoneyBean>> getUserMoney(@QueryMap Map<String, String> params);
}
