package cn.com.syvodor.web;

import android.os.Bundle;
import android.webkit.WebView;

import app.common.AppConfig;

import cn.com.syvodor.base.ExtraBaseActivity;

/**
 * Shows one of the account web pages, given as extra "web_page".
 */
public class WebActivity extends ExtraBaseActivity {

	/** The pages this screen shows. */
	public enum WebPage {
		/**
		 * The lower-cased constant names form the URL paths, so renaming a constant changes the
		 * page it loads.
		 */
		Recharge, AccountBalance, PayRecord, MyNoticeRecord, Privacy
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebPage page = (WebPage) getIntent().getSerializableExtra("web_page");
		WebView webView = new WebView(this);
		setContentView(webView);
		// E.g. PayRecord loads API_HOST + "web/payrecord".
		webView.loadUrl(AppConfig.resolve(AppConfig.API_HOST + "web/" + page.name().toLowerCase()));
	}
}
