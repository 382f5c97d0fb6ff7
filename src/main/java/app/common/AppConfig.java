package app.common;

/**
 * Where the app's servers are. Every request on the app's HTTP client ({@code HttpHelper.client()}) goes through
 * {@link #resolve(String)}, so the one setting {@link #serverUrl} sends all of them (vendor API, pan.baidu.com,
 * graph.qq.com, ...) to another address.
 */
public class AppConfig {

    /** The vendor's API host: the base of the app's Retrofit services and of the SZ URLs. */
    public static final String API_HOST = "https://www.vendor.example/";

    /**
     * Address that replaces the scheme and host of every request, as "http://127.0.0.1:PORT" (no trailing slash);
     * tests and the start command set it to the stand-in server's address. null sends each request to its own host.
     */
    public static volatile String serverUrl;

    private static final AppConfig CONFIG = new AppConfig();

    public static AppConfig get() {
        return CONFIG;
    }

    /**
     * The url with its scheme and host replaced by {@link #serverUrl} when that is set; path and query stay.
     */
    public static String resolve(String url) {
        // Read once, so a change to the volatile field during the call cannot mix two addresses.
        String server = serverUrl;
        if (server == null) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return path < 0 ? server : server + url.substring(path);
    }
}
