package module.main.app.net.service;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.ClientTokenBean;
import cn.com.valderia.bean.EncFilesTimesBean;
import cn.com.valderia.bean.EncryptedFilesBean;
import cn.com.valderia.bean.MinePageBean;
import cn.com.valderia.bean.UserInfoBean;
import cn.com.valderia.bean.UserMoneyBean;
import cn.com.syvodor.conn.SmResult;
import cn.com.syvodor.suizhi.model.LoginModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The vendor API (Retrofit service, relative to {@code AppConfig.API_HOST}) and the paths of its calls.
 */
public interface ApiService {

	/**
	 * These paths are compile-time constants because the annotations below take them. None starts
	 * with "/", so Retrofit resolves each under the base URL's own path; a leading slash would
	 * resolve it from the host root instead.
	 */
	String CLIENT_TOKEN = "api/client/token";
	String ASE_TOKEN = "api/user/asetoken";
	String USER_MONEY = "api/user/money";
	String MAKE_FILE_NUM = "api/user/makefilenum";
	String GUIDE_APP_INDEX = "api/guide/appindex";
	String SZ_INDEX = "sz/index";
	String SZ_EQUIPMENT_INFO = "sz/equipment/info";
	String SZ_CLIENT_CAN_READ = "sz/client/canread";
	String USER_LOGIN = "api/user/login";
	String USER_INFO = "api/user/info";
	String USER_QQ_LOGIN = "api/user/qqlogin";
	String USER_WECHAT_LOGIN = "api/user/wechatlogin";
	String SZ_LOGIN = "sz/login";
	/**
	 * readFile answers as an SmResult ("succeed", "message"), not in the BaseBean shape ("status",
	 * "result") that the list and times calls use.
	 */
	String FILE_READ = "api/file/read";
	String FILE_MAKE = "api/file/make";
	String FILE_LIST = "api/file/list";
	/**
	 * getEncFilesTimes gets its EncFilesTimesBean directly, not wrapped in a BaseBean.
	 */
	String FILE_TIMES = "api/file/times";
	String FILE_UPDATE = "api/file/update";
	String FILE_SETTING = "api/file/setting";
	String FILE_DELETE = "api/file/delete";
	/**
	 * The test server routes requests by these same paths with a leading slash, e.g.
	 * "/api/file/list". Renaming a path here means changing the tests that handle it too.
	 */
	String LOG = "api/log/add";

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

	/** Signs in with account name and password: the result is a login token (none when they are wrong). */
	@FormUrlEncoded
	@POST(USER_LOGIN)
	Observable<BaseBean> loginByPassword(@Field("name") String name, @Field("password") String password);

	/** The account of a login token. */
	@GET(USER_INFO)
	Observable<BaseBean<UserInfoBean>> getUserInfo(@Query("token") String loginToken);

	/** The account of a QQ user (params "openid", "unionid", "nickname", "gender", "headimgurl"). */
	@FormUrlEncoded
	@POST(USER_QQ_LOGIN)
	Observable<BaseBean> qqLogin(@FieldMap Map<String, String> params);

	/** The account of a WeChat user (the same params as qqLogin). */
	@FormUrlEncoded
	@POST(USER_WECHAT_LOGIN)
	Observable<BaseBean> wechatLogin(@FieldMap Map<String, String> params);

	/** The SZ sign-in of the account with this user id and password. */
	@FormUrlEncoded
	@POST(SZ_LOGIN)
	Observable<LoginModel> szLogin(@Field("username") String userId, @Field("password") String password);

	/** Whether the user (id, SZ token) may open the file on the device (IMEI) now; its key if so. */
	@FormUrlEncoded
	@POST(FILE_READ)
	Observable<SmResult> readFile(@Field("fid") String fid, @Field("userId") String userId, @Field("token") String token,
			@Field("IMEI") String imei);

	/**
	 * Records a protected file the user makes (params "token", "userId", "fileName", "filePath", "meltInPath",
	 * "days", "times", "device", "phone", "seriesName", "remarks", "makeType"): the result holds its "fileId" and
	 * its AES "key" (Base64).
	 */
	@FormUrlEncoded
	@POST(FILE_MAKE)
	Observable<BaseBean<Map<String, String>>> makeFile(@FieldMap Map<String, String> params);

	/** The protected files the user made ("token", "userId"). */
	@GET(FILE_LIST)
	Observable<BaseBean<List<EncryptedFilesBean>>> getEncryptedFiles(@QueryMap Map<String, String> params);

	/** The remaining days and opens and the view log of the user's files ("token", "userId"; "fileId" for one). */
	@GET(FILE_TIMES)
	Observable<EncFilesTimesBean> getEncFilesTimes(@QueryMap Map<String, String> params);

	/** New rules of a file ("token", "userId", "fileId", "endDate", "device", "times", "bindCodeMsg"). */
	@FormUrlEncoded
	@POST(FILE_UPDATE)
	Observable<BaseBean> updateFile(@FieldMap Map<String, String> params);

	/** Moves a file to shared ("type" "1") or saved ("0") ("token", "userId", "fileId", "type"). */
	@FormUrlEncoded
	@POST(FILE_SETTING)
	Observable<BaseBean> updateSetting(@FieldMap Map<String, String> params);

	/** Deletes a file at the server ("token", "userId", "fileId", "flag"). */
	@FormUrlEncoded
	@POST(FILE_DELETE)
	Observable<BaseBean> deleteFile(@FieldMap Map<String, String> params);

	/** Records a remote log entry (fields "level", "content", "app_name", platform and extra params). */
	@FormUrlEncoded
	@POST(LOG)
	Observable<BaseBean> postLog(@FieldMap Map<String, String> fields);
}
