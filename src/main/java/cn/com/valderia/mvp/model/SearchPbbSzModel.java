package cn.com.valderia.mvp.model;

import android.content.Context;

import cn.com.syvodor.global.GlobalData;
import cn.com.valderia.bean.PbbSzCombineBean;

import module.main.app.util.PbbPathUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The model of the search over local .pbb files and SZ products.
 */
public class SearchPbbSzModel {

    /** The .pbb files the reading tab lists. */
    public List<PbbSzCombineBean> getLocalFiles(Context context) {
        List<PbbSzCombineBean> files = new ArrayList<>();
        for (String path : PbbPathUtil.filterPaths(GlobalData.Sm.instance(context).getCopyPaths(true))) {
            PbbSzCombineBean bean = new PbbSzCombineBean();
            bean.setFilePath(path);
            files.add(bean);
        }
        return files;
    }
}
