package base.app.core.util;

import android.content.Context;

import cn.com.valderia.bean.BDFileListBean;

import java.util.List;

/**
 * Downloads of netdisk files: starts them, keeps their state and lists the files fetched.
 */
public class WebDiskFileManager {

	private static final WebDiskFileManager instance = new WebDiskFileManager();

	private WebDiskFileManager() {
	}

	public static WebDiskFileManager getInstance() {
		return instance;
	}

	/** Sets the item's download flags and local path from what was downloaded before. */
	public void updateDownloadState(boolean checkLocal, BDFileListBean item) {
		throw new UnsupportedOperationException("[H]");
	}

	public void download(Context context, BDFileListBean item) {
		throw new UnsupportedOperationException("[H]");
	}

	public List<BDFileListBean> getDownloadList() {
		throw new UnsupportedOperationException("[H]");
	}
}
