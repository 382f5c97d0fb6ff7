/*
 * Declares three requests that build PbbSourceBean rows for the folder named by currentFolder,
 * each delivered through an Observable; only getEncFileObservable takes a sort flag and SmInfo
 * entries.
 */
package module.main.app.mvp.contract;

import cn.com.syvodor.bean.SmInfo;
import cn.com.valderia.bean.PbbSourceBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * Builds the rows of the local protected-file list.
 */
public interface PbbEntranceModel {

	Observable<List<PbbSourceBean>> getSeriesFiles(SmInfo smInfo, List<PbbSourceBean> sourceBeans, String currentFolder);

	Observable<List<PbbSourceBean>> getEncFileObservable(List<String> paths, List<SmInfo> smInfoList,
			String currentFolder, boolean sortDescending);

	Observable<List<PbbSourceBean>> getInitEncFile(List<String> paths, String currentFolder);
}
