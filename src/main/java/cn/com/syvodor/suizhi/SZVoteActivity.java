package cn.com.syvodor.suizhi;

import android.os.Bundle;
import android.webkit.WebView;

import app.common.AppConfig;

import cn.com.syvodor.base.ExtraBaseActivity;

/**
 * SZ vote page, opened from the Mine menu: the vendor's vote web page.
 */
public class SZVoteActivity extends ExtraBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		// With no WebViewClient set, the system decides where followed links open.
		webView.loadUrl(AppConfig.resolve(AppConfig.API_HOST + "sz/vote"));
	}
}
