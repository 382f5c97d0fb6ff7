/*
 * Declares the server calls behind one encrypted file's details page as RxJava Observables:
 * BaseBean answers for updating, settings and deletion, and an EncFilesTimesBean for getViewTimes,
 * the only call that takes a Context.
 */
package base.app.main.mvp.contract;

import android.content.Context;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.EncFilesTimesBean;

import io.reactivex.Observable;

/**
 * Server requests about one encrypted file.
 */
public interface FSFileDetailsModel {

	Observable<BaseBean> updateFile(String bindCodeMsg, String fileId, String endDate, String device, String times);

	Observable<BaseBean> updateSetting(String fileId, String type);

	Observable<EncFilesTimesBean> getViewTimes(Context context, String fileId);

	Observable<BaseBean> deleteFile(String fileId, String flag);
}
