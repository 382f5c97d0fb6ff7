package base.app.main.network;

import app.common.AppConfig;

import base.app.core.http.HttpHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit services of the vendor API (RxJava2 Observables, Gson beans) on the app's shared client.
 */
public class RetrofitManager {

	private static final RetrofitManager INSTANCE = new RetrofitManager();

	/**
	 * Built on HttpHelper's client, so service calls also pass through AppConfig.resolve and
	 * follow serverUrl.
	 */
	private final Retrofit retrofit = new Retrofit.Builder()
			.baseUrl(AppConfig.API_HOST)
			.client(HttpHelper.client())
			.addConverterFactory(GsonConverterFactory.create())
			.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
			.build();

	public static RetrofitManager getInstance() {
		return INSTANCE;
	}

	/**
	 * A new service object is made on each call; all share the one Retrofit and client.
	 */
	public <T> T create(Class<T> service) {
		return retrofit.create(service);
	}
}
