package cn.com.valderia.mvp.presenter;

import android.text.TextUtils;

import base.app.core.contract.view.SearchPbbSzView;

import cn.com.syvodor.pbb.R;
import cn.com.syvodor.suizhi.manager.db.DownDataPatDBManager;
import cn.com.valderia.bean.PbbSzCombineBean;
import cn.com.valderia.mvp.model.SearchPbbSzModel;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;
import com.sz.mobilesdk.database.bean.Album;
import com.sz.mobilesdk.database.practice.AlbumDAOImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Searches the local .pbb files (searchType 0: loadFirst) or the downloaded SZ products' files (searchType 1:
 * loadMore), and a keyword over the loaded list.
 */
public class SearchPbbSzPresenter extends BasePresenter<SearchPbbSzModel, SearchPbbSzView> {

    /**
     * The list from the last load, which search filters. It starts empty, so a search before any
     * load finds nothing.
     */
    private List<PbbSzCombineBean> localFiles = new ArrayList<>();

    public SearchPbbSzPresenter(SearchPbbSzModel model, SearchPbbSzView view) {
        super(model, view);
    }

    /** Loads and shows the local .pbb files. */
    public void loadFirst() {
        view.loadData();
        // The loaded list replaces the earlier one rather than merging with it.
        localFiles = model.getLocalFiles(view.getActivity());
        // A copy is shown, so changes in the view do not reach localFiles.
        view.showData(new ArrayList<>(localFiles));
        view.loadMore();
    }

    /** Loads and shows the downloaded SZ products' files (one page: showData ends the paging). */
    public void loadMore(Map<String, String> searchCondition) {
        view.loadData();
        // This replaces the local .pbb files, so later searches cover the products' files only.
        localFiles = new ArrayList<>();
        // "0" gives the albums of every category.
        for (Album album : AlbumDAOImpl.getInstance().findAlbumsByCategory("0")) {
            // Only each product's first path is taken, and products with none are left out.
            String path = DownDataPatDBManager.getInstance().findFirstPath(album.getMyproduct_id());
            if (path != null) {
                PbbSzCombineBean file = new PbbSzCombineBean();
                file.setFilePath(path);
                localFiles.add(file);
            }
        }
        view.showData(new ArrayList<>(localFiles));
        view.loadMore();
    }

    /**
     * Shows the local files whose names hold the keyword (any case). The shown list narrows as the keyword
     * grows, so the files loaded first are searched, not the shown ones; an empty keyword shows them all.
     */
    public void search(String keyword, List<PbbSzCombineBean> loaded) {
        // An empty keyword shows a hint along with the whole loaded list.
        if (TextUtils.isEmpty(keyword)) {
            view.showToast(view.getActivity().getString(R.string.search_pbb_hint));
            view.showData(new ArrayList<>(localFiles));
            return;
        }
        List<PbbSzCombineBean> found = new ArrayList<>();
        for (PbbSzCombineBean file : localFiles) {
            // Only the file name is matched, not its folders. Locale.ROOT keeps case folding the
            // same whatever the device language.
            if (new File(file.getFilePath()).getName().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                found.add(file);
            }
        }
        view.showData(found);
    }
}
