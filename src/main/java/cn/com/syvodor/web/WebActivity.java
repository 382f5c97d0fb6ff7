package cn.com.syvodor.web;

import android.os.Bundle;

import cn.com.syvodor.base.ExtraBaseActivity;

/**
 * Shows one of the account web pages, given as extra "web_page".
 */
public class WebActivity extends ExtraBaseActivity {

	/** The pages this screen shows. */
	public enum WebPage {
		Recharge, AccountBalance, PayRecord, MyNoticeRecord, Privacy
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		throw new UnsupportedOperationException("[C]");
	}
}
