package cn.com.valderia.mvp.model;

import cn.com.syvodor.base.PbbBaseApplication;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.db.sm.ReceiveDao;
import cn.com.syvodor.media.PycImage;
import cn.com.syvodor.media.PycMusic;
import cn.com.syvodor.media.PycPdf;
import cn.com.syvodor.media.PycVideo;
import cn.com.valderia.bean.PbbSourceBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the reading tab's rows from the local .pbb paths, keeping those of the chosen category: "0" all,
 * "1" documents, "2" audio, "3" video, "4" images (by the name inside the ".pbb", e.g. "a.pdf.pbb" is a document).
 */
public class PbbEntranceModel implements module.main.app.mvp.contract.PbbEntranceModel {

    /** The rows whose files are of the SmInfo's series, as the received files' records tell. */
    @Override
    public Observable<List<PbbSourceBean>> getSeriesFiles(SmInfo smInfo, List<PbbSourceBean> sourceBeans, String currentFolder) {
        // The rows are copied now because the callable runs only on subscription, and the caller
        // may change its list before then.
        final List<PbbSourceBean> rows = new ArrayList<>(sourceBeans);
        return Observable.fromCallable(() -> {
            List<String> seriesPaths = new ArrayList<>();
            // The received files' records are read on the subscribing thread, each time this is
            // subscribed.
            for (SmInfo info : ReceiveDao.getInstance(PbbBaseApplication.getContext()).queryAll()) {
                if (info.getSid() == smInfo.getSid()) {
                    seriesPaths.add(info.getFilePath());
                }
            }
            List<PbbSourceBean> beans = new ArrayList<>();
            for (PbbSourceBean row : rows) {
                // Paths must match exactly as stored. A row with no record of the series is left
                // out.
                if (seriesPaths.contains(row.getFilePath())) {
                    beans.add(row);
                }
            }
            return beans;
        });
    }

    /** The rows of the paths; the Sm records do not change which files are listed. */
    @Override
    public Observable<List<PbbSourceBean>> getEncFileObservable(List<String> paths, List<SmInfo> smInfoList,
            String currentFolder, boolean sortDescending) {
        // This is the same as getInitEncFile, and the rows keep the order of paths.
        return getInitEncFile(paths, currentFolder);
    }

    @Override
    public Observable<List<PbbSourceBean>> getInitEncFile(List<String> paths, String currentFolder) {
        // The caller refills its list on every scan, so the paths are copied now.
        final List<String> filePaths = new ArrayList<>(paths);
        // This runs on subscription, on whatever scheduler the subscriber picks.
        return Observable.fromCallable(() -> {
            List<PbbSourceBean> beans = new ArrayList<>();
            for (String path : filePaths) {
                if (isInCategory(path, currentFolder)) {
                    PbbSourceBean bean = new PbbSourceBean();
                    bean.setFilePath(path);
                    beans.add(bean);
                }
            }
            return beans;
        });
    }

    private static boolean isInCategory(String path, String category) {
        // This drops the last four characters, the ".pbb", so "a.pdf.pbb" gives "a.pdf". Every
        // path must end in ".pbb", and a path shorter than four characters throws.
        String innerName = path.substring(0, path.length() - 4);
        if ("1".equals(category)) return PycPdf.isSupported(innerName);
        if ("2".equals(category)) return PycMusic.isSupported(innerName);
        if ("3".equals(category)) return PycVideo.isSupported(innerName);
        if ("4".equals(category)) return PycImage.isSupported(innerName);
        // Any other category, including "0" and null, keeps every path.
        return true;
    }
}
