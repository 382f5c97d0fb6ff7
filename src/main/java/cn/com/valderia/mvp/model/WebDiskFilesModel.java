package cn.com.valderia.mvp.model;

import android.text.TextUtils;

import base.app.core.http.HttpHelper;
import base.app.core.util.LoginHelper;
import core.app.main.util.PreferenceUtil;

import cn.com.valderia.bean.WebDiskFilesBean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The model of the Baidu netdisk file list.
 */
public class WebDiskFilesModel {

    /** The files and folders directly in the folder. */
    public Observable<WebDiskFilesBean> getFileList(String directoryPath) {
        // The folder is URL-encoded, so "/my files" goes as "%2Fmy+files". The call runs on
        // subscription.
        return Observable.fromCallable(() -> getFiles("https://pan.baidu.com/rest/2.0/xpan/file?method=list&dir="
                + URLEncoder.encode(directoryPath, "UTF-8")));
    }

    /** The files of one of Baidu's categories (6, "other", holds the .pbb files) in all folders. */
    public Observable<WebDiskFilesBean> getPbbFileList(String category) {
        // The category is not encoded. recursion=1 includes files in subfolders.
        return Observable.fromCallable(() -> getFiles(
                "https://pan.baidu.com/rest/2.0/xpan/multimedia?method=categorylist&recursion=1&category=" + category));
    }

    /** Forgets the sign-in: its code and the access token. */
    public void quitWebDisk() {
        // Clearing both makes the next list request exchange a code again, and with no code stored
        // that exchange fails.
        PreferenceUtil.putString("bdCode", "");
        PreferenceUtil.putString("bd_accessToken", "");
    }

    private WebDiskFilesBean getFiles(String url) throws IOException {
        // The token is fetched before each list, so a cleared token costs one exchange.
        return new Gson().fromJson(get(url + "&access_token=" + getAccessToken()), WebDiskFilesBean.class);
    }

    /** The stored access token; with none yet, the sign-in's code ("bdCode") is exchanged for one, which is stored. */
    private String getAccessToken() throws IOException {
        String accessToken = PreferenceUtil.getString("bd_accessToken");
        // A stored token is used however old it is. The exchange runs only when none is stored.
        if (TextUtils.isEmpty(accessToken)) {
            String answer = get("https://openapi.baidu.com/oauth/2.0/token?grant_type=authorization_code&code="
                    + PreferenceUtil.getString("bdCode") + "&client_id=" + LoginHelper.APP_KEY + "&client_secret="
                    + LoginHelper.SECRET_KEY + "&redirect_uri=" + LoginHelper.REDIRECT_URI);
            // An answer with no "access_token" throws here, and the token is stored only after it
            // parses.
            accessToken = new Gson().fromJson(answer, JsonObject.class).get("access_token").getAsString();
            PreferenceUtil.putString("bd_accessToken", accessToken);
        }
        return accessToken;
    }

    /** The body of the answer to a GET; an error status throws with the body as message. */
    private static String get(String url) throws IOException {
        // The netdisk API expects this User-Agent.
        Request request = new Request.Builder().url(url).header("User-Agent", "pan.baidu.com").build();
        // try-with-resources closes the response on every path, including the throw.
        try (Response response = HttpHelper.client().newCall(request).execute()) {
            // The body is read before the status check so that an error's message carries it.
            String body = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException(body);
            }
            return body;
        }
    }
}
