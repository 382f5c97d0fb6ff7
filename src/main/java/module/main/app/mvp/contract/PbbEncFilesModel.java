package module.main.app.mvp.contract;

import android.content.Context;

import cn.com.valderia.bean.EncFilesTimesBean;
import cn.com.valderia.bean.EncryptedFilesBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * The user's encrypted files and their remaining times.
 */
public interface PbbEncFilesModel {

	Observable<List<EncryptedFilesBean>> loadEncryptedFiles(Context context);

	Observable<EncFilesTimesBean> loadEncFilesTimes(Context context);

	/** The files last loaded, with the times merged in; times may be null. */
	List<EncryptedFilesBean> getEncryptedFiles(EncFilesTimesBean times);
}
