/*
 * Fetches the user's encrypted files and, by a second call, their remaining days and opens, then
 * merges the second answer into the first. loadEncryptedFiles keeps the emitted list in a field as
 * it passes, and getEncryptedFiles writes the matching values onto those same beans by file id.
 * The list call must have emitted before getEncryptedFiles runs, or it returns null.
 */
package cn.com.valderia.mvp.model;

import android.content.Context;

import base.app.main.network.RetrofitManager;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.EncFilesTimesBean;
import cn.com.valderia.bean.EncryptedFilesBean;

import io.reactivex.Observable;

import java.util.List;

import module.main.app.net.ApiClient;
import module.main.app.net.service.ApiService;

/**
 * The user's encrypted files and their read counts and times.
 */
public class PbbEncFilesModel implements module.main.app.mvp.contract.PbbEncFilesModel {

    /**
     * Set only by loadEncryptedFiles as its list passes; null until then.
     */
    private List<EncryptedFilesBean> encryptedFiles;

    @Override
    public Observable<List<EncryptedFilesBean>> loadEncryptedFiles(Context context) {
        return RetrofitManager.getInstance().create(ApiService.class).getEncryptedFiles(ApiClient.getInstance().getRequestParams())
                .map(BaseBean::getResult).doOnNext(files -> encryptedFiles = files);
    }

    @Override
    public Observable<EncFilesTimesBean> loadEncFilesTimes(Context context) {
        return RetrofitManager.getInstance().create(ApiService.class).getEncFilesTimes(ApiClient.getInstance().getRequestParams());
    }

    @Override
    public List<EncryptedFilesBean> getEncryptedFiles(EncFilesTimesBean timesBean) {
        // With no list, no times bean or no times result, the list comes back unchanged. Otherwise
        // each file takes the values of every times row with its id, and the last match wins.
        if (encryptedFiles != null && timesBean != null && timesBean.getResult() != null) {
            for (EncryptedFilesBean file : encryptedFiles) {
                for (EncFilesTimesBean.ResultBean times : timesBean.getResult()) {
                    if (times.getFileId().equals(file.getFileId())) {
                        file.setRemainDays(times.getRemainDays());
                        file.setRemainTimes(times.getRemainTimes());
                    }
                }
            }
        }
        return encryptedFiles;
    }
}
