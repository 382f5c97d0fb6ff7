package base.app.core.http;

import android.os.Handler;
import android.os.Looper;

import app.common.AppConfig;

import com.google.gson.Gson;

import lib.net.core.request.callback.HttpCallback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP client: one OkHttpClient for every request, each URL passed through {@link AppConfig#resolve}.
 */
public class HttpHelper {

	/**
	 * Every request's URL passes through AppConfig.resolve at send time, so a change to serverUrl
	 * redirects all later requests.
	 */
	private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
			.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
					.url(AppConfig.resolve(chain.request().url().toString())).build()))
			.build();

	private static final HttpHelper INSTANCE = new HttpHelper();

	public static HttpHelper getInstance() {
		return INSTANCE;
	}

	/** The shared client that every request of the app goes through. */
	public static OkHttpClient client() {
		return CLIENT;
	}

	/**
	 * Posts params as a form with the given headers and hands the JSON answer, parsed into type, to the callback
	 * on the main thread.
	 */
	public <T> void post(String url, Map<String, String> params, Map<String, String> headers, Type type,
			HttpCallback<T> callback) {
		FormBody.Builder form = new FormBody.Builder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			form.add(param.getKey(), param.getValue());
		}
		// The url is given as is; the interceptor swaps its host when serverUrl is set.
		Request.Builder request = new Request.Builder().url(url).post(form.build());
		for (Map.Entry<String, String> header : headers.entrySet()) {
			request.header(header.getKey(), header.getValue());
		}
		// OkHttp calls back on its own threads; this handler moves each result to the main thread.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		CLIENT.newCall(request.build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mainHandler.post(() -> callback.resFailure(e));
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					// The body is read before the status check, so the text of an error answer
					// reaches outputError.
					String body = response.body().string();
					if (!response.isSuccessful()) {
						mainHandler.post(() -> callback.outputError(body));
						return;
					}
					// A body that is not valid JSON for the type lands in the catch and is
					// reported as resFailure.
					T result = new Gson().fromJson(body, type);
					mainHandler.post(() -> callback.outputSuccess(result));
				} catch (Exception e) {
					mainHandler.post(() -> callback.resFailure(e));
				} finally {
					// Closed in every case, including after an error answer or a parse failure.
					response.close();
				}
			}
		});
	}
}
