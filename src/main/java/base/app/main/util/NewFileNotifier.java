package base.app.main.util;

import cn.com.syvodor.base.PbbBaseApplication;
import cn.com.syvodor.pbb.R;

import pbb.app.common.util.MessageUtil;

/**
 * Tells the user that a new protected file was made.
 */
public class NewFileNotifier {

	public static void notifyNewFile() {
		// Uses the application context, so no page has to be open.
		MessageUtil.showMessage(PbbBaseApplication.getContext(), R.string.condition_use_new_file);
	}
}
