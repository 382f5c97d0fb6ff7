package cn.com.syvodor.suizhi;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.AppConfig;

import cn.com.syvodor.base.ExtraBaseActivity;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.suizhi.util.SZAPIUtil;

/**
 * SZ discover page of the home shell; the int extra "linkFlag" says which one (1 on tab 0,
 * 4 on tab 3): the store's web page for it.
 */
public class SZDiscoverActivity extends ExtraBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sz_discover);
		WebView webView = findViewById(R.id.wv_sz_discover);
		webView.setWebViewClient(new WebViewClient());
		// Without "linkFlag", page 1 is shown, as on tab 0. A plain WebViewClient keeps followed
		// links in this view.
		webView.loadUrl(AppConfig.resolve(SZAPIUtil.getDiscoverUrl(getIntent().getIntExtra("linkFlag", 1))));
	}
}
