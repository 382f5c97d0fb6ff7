/*
 * A singleton: with() stores a context and a share bean, then share() sends them as a plain-text
 * ACTION_SEND through a chooser. share() clears both fields, so each share needs its own with()
 * call first.
 */
package base.app.core.util;

import android.content.Context;
import android.content.Intent;

import cn.com.valderia.bean.ShareBean;

/**
 * Shares a page (title, text and link) through the system's share sheet.
 */
public class ShareManager {

	private static final ShareManager instance = new ShareManager();

	private Context context;
	private ShareBean shareBean;

	private ShareManager() {
	}

	public static ShareManager getInstance() {
		return instance;
	}

	public ShareManager with(Context context, ShareBean shareBean) {
		this.context = context;
		this.shareBean = shareBean;
		return this;
	}

	public void share() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, shareBean.getShareTitle());
		// The text is the description, a newline, then the link.
		intent.putExtra(Intent.EXTRA_TEXT, shareBean.getShareDesc() + "\n" + shareBean.getShareURI());
		context.startActivity(Intent.createChooser(intent, shareBean.getShareTitle()));
		context = null;
		shareBean = null;
	}
}
