package cn.com.valderia.mvp.model;

import android.content.Context;

import cn.com.valderia.bean.EncFilesTimesBean;
import cn.com.valderia.bean.EncryptedFilesBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * The user's encrypted files and their read counts and times.
 */
public class PbbEncFilesModel implements module.main.app.mvp.contract.PbbEncFilesModel {

    @Override
    public Observable<List<EncryptedFilesBean>> loadEncryptedFiles(Context context) {
        throw new UnsupportedOperationException("[F]");
    }

    @Override
    public Observable<EncFilesTimesBean> loadEncFilesTimes(Context context) {
        throw new UnsupportedOperationException("[F]");
    }

    @Override
    public List<EncryptedFilesBean> getEncryptedFiles(EncFilesTimesBean timesBean) {
        throw new UnsupportedOperationException("[F]");
    }
}
