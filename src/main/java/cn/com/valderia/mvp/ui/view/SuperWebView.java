/*
 * A WebView that, once initWebView has run, has JavaScript and DOM storage on, takes the given
 * chrome client and installs its own WebViewClient. That client shows or hides the loading bar and
 * passes page start, finish, error and resource-load events to a single listener. setLoadingView
 * and setOnCustomWebViewClientListener must both be called before a page loads, because the client
 * uses both fields directly. loadLink turns a link into a full address through AppConfig before
 * loading it.
 */
package cn.com.valderia.mvp.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.common.AppConfig;

/**
 * A WebView with JavaScript on that shows a loading bar while a page loads and reports page events to one
 * listener.
 */
public class SuperWebView extends WebView {

    /**
     * Shown when a page starts and hidden when it finishes; an error alone does not change it.
     */
    private ProgressBar loadingView;
    /**
     * Only one listener is kept; a later set replaces the earlier one.
     */
    private WebViewClientListener clientListener;

    public SuperWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingView(ProgressBar loadingView) {
        this.loadingView = loadingView;
    }

    public void setOnCustomWebViewClientListener(WebViewClientListener clientListener) {
        this.clientListener = clientListener;
    }

    /** Turns JavaScript and DOM storage on and keeps every link inside this view. */
    public void initWebView(Context context, WebChromeClient chromeClient) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebChromeClient(chromeClient);
        // Each call installs a new client and replaces any earlier one.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown first, then the listener hears of the start.
                loadingView.setVisibility(View.VISIBLE);
                clientListener.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bar is hidden first, then the listener hears of the finish.
                loadingView.setVisibility(View.GONE);
                clientListener.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                clientListener.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // This runs for every resource a page fetches, so the listener may get many calls
                // for one page.
                clientListener.onLoadResource(view, url);
            }
        });
    }

    /** Loads the link at the address the app's servers are reached at (AppConfig). */
    public void loadLink(String link) {
        loadUrl(AppConfig.resolve(link));
    }

    /** Page events of a SuperWebView. */
    public interface WebViewClientListener {

        /**
         * Called after the loading bar is shown.
         */
        void onPageStarted(WebView webView, String url, Bitmap icon);

        /**
         * Called after the loading bar is hidden.
         */
        void onPageFinished(WebView webView, String url);

        void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

        void onLoadResource(WebView webView, String url);
    }
}
