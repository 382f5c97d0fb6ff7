/*
 * Butter Knife view binding for WebDiskFilesActivity. The constructor looks up the activity's four
 * header views by id and stores them in its fields, and it gives the back button a debounced
 * listener that calls onFinish. unbind clears those fields and the listener, and it may run only
 * once.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syvodor.pbb.R;

public class WebDiskFilesActivity_ViewBinding implements Unbinder
{
	private WebDiskFilesActivity target;

	/**
	 * Kept so that unbind can remove the click listener it set.
	 */
	private View goBackView;

	@UiThread
	public WebDiskFilesActivity_ViewBinding(WebDiskFilesActivity target, View source)
	{
		this.target = target;
		// If a view is missing or has the wrong type, the call throws, and the quoted text names
		// the field in the error message.
		target.ivGoHomepage = Utils.findRequiredViewAsType(source, R.id.iv_go_homepage,"field 'ivGoHomepage'",ImageView.class);
		target.ivWebDiskDownload = Utils.findRequiredViewAsType(source, R.id.iv_web_disk_download,"field 'ivWebDiskDownload'", ImageView.class);
		target.ivWebDiskSwitchStyle = Utils.findRequiredViewAsType(source, R.id.iv_web_disk_switch_style,"field 'ivWebDiskSwitchStyle'", ImageView.class);
		target.tvWebDiskQuit = Utils.findRequiredViewAsType(source, R.id.tv_web_disk_quit, "field 'tvWebDiskQuit'", TextView.class);
		View view = Utils.findRequiredView(source,R.id.iv_go_back, "method 'onFinish'");
		goBackView = view;
		// Butter Knife's debouncing listener drops clicks that follow too closely after a handled
		// one.
		view.setOnClickListener(new DebouncingOnClickListener()
								{
									@Override
									public void doClick(View v)
									{
										target.onFinish();
									}
								});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		WebDiskFilesActivity target = this.target;
		// A second unbind throws, because target was cleared by the first.
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.ivGoHomepage = null;
		target.ivWebDiskDownload = null;
		target.ivWebDiskSwitchStyle = null;
		target.tvWebDiskQuit = null;
		goBackView.setOnClickListener(null);
		goBackView = null;
	}
}
