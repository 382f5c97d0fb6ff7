package module.main.app.net.service;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.ClientTokenBean;
import cn.com.valderia.bean.MinePageBean;
import cn.com.valderia.bean.UserMoneyBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The vendor API (Retrofit service, relative to {@code AppConfig.API_HOST}). Its constants are every vendor path
 * the app uses.
 */
public interface ApiService {

	String CLIENT_TOKEN = "api/client/token";
	String ASE_TOKEN = "api/user/asetoken";
	String USER_MONEY = "api/user/money";
	String MAKE_FILE_NUM = "api/user/makefilenum";
	String GUIDE_APP_INDEX = "api/guide/appindex";
	String SZ_INDEX = "sz/index";
	String SZ_EQUIPMENT_INFO = "sz/equipment/info";
	String SZ_CLIENT_CAN_READ = "sz/client/canread";

	/** Issues a new client token. */
	@POST(CLIENT_TOKEN)
	Observable<ClientTokenBean> getClientToken();

	/** The user's ase token (result) for the given params ("token", "userId"). */
	@GET(ASE_TOKEN)
	Observable<BaseBean<String>> getAseToken(@QueryMap Map<String, String> params);

	/** The user's balance for the given params ("token", "userId"). */
	@GET(USER_MONEY)
	Observable<BaseBean<UserMoneyBean>> getUserMoney(@QueryMap Map<String, String> params);

	/** How many protected files the user made (result, a number). */
	@GET(MAKE_FILE_NUM)
	Observable<BaseBean> getMakeFileNum(@Query("token") String userToken, @Query("userId") String pbbUserId);

	/** The Mine page's menu. */
	@GET(GUIDE_APP_INDEX)
	Observable<BaseBean<List<MinePageBean>>> getGuideAppIndex();
}
