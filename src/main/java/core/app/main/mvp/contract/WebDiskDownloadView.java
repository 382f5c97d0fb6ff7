package core.app.main.mvp.contract;

import cn.com.valderia.bean.BDFileListBean;

import java.util.List;

/**
 * The list of files fetched from the netdisk, as its presenter sees it.
 */
public interface WebDiskDownloadView {

	/** The files to show; may be null. */
	void showFileList(List<BDFileListBean> files);

	void loadData();
}
