/*
 * Butter Knife view binding for PbbReadingActivity. The constructor finds the ad ImageView and
 * stores it in the activity's field, and unbind clears that field. A second unbind throws.
 */
package cn.com.valderia.mvp.ui.activity.readpbb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syvodor.pbb.R;

public class PbbReadingActivity_ViewBinding implements Unbinder
{
	private PbbReadingActivity target;

	@UiThread
	public PbbReadingActivity_ViewBinding(PbbReadingActivity target, View source)
	{
		this.target = target;
		// Throws if the layout has no iv_ad_show ImageView.
		target.ivADShow = Utils.findRequiredViewAsType(source, R.id.iv_ad_show, "field 'ivADShow'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		PbbReadingActivity target = this.target;
		// Guards against unbinding twice.
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.ivADShow = null;
	}
}
