package cn.com.valderia.mvp.model;

import android.content.Context;

import cn.com.syvodor.global.GlobalData;
import cn.com.valderia.bean.PbbSzCombineBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The model of the search over local .pbb files and SZ products.
 */
public class SearchPbbSzModel {

    /** The .pbb files the reading tab lists. */
    public List<PbbSzCombineBean> getLocalFiles(Context context) {
        List<PbbSzCombineBean> files = new ArrayList<>();
        // This makes one row per path, in the list's order, and sets only the path.
        for (String path : GlobalData.Sm.instance(context).getPaths(true)) {
            PbbSzCombineBean bean = new PbbSzCombineBean();
            bean.setFilePath(path);
            files.add(bean);
        }
        return files;
    }
}
