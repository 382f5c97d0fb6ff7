/*
 * Lists encrypted files for one make type taken from the fragment arguments, with pull-to-refresh
 * and an "enter more" link. Refreshes ask the presenter to load the data, and the presenter hands
 * results back through showData. Unless the isLoadAll argument is set, showData marks at most five
 * entries of each make type as shown and reveals the link only when the current type has more than
 * five. Load errors and successes both trigger another load through the base class.
 */
package cn.com.valderia.mvp.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import module.main.app.mvp.contract.PbbEncFilesView;

import butterknife.BindView;

import cn.com.valderia.bean.EncryptedFilesBean;
import cn.com.valderia.mvp.model.PbbEncFilesModel;
import cn.com.valderia.mvp.presenter.PbbEncFilesPresenter;
import cn.com.valderia.mvp.ui.adapter.PbbEncFilesAdapter;
import cn.com.syvodor.pbb.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.annotation.LoadViewInject;
import com.genialsir.projectplanner.mvp.view.LoadHelperFragment;

import java.util.List;

/**
 * The base fragment inflates this layout and wires the recycler and refresh views from these ids.
 */
@ContentViewInject(contentViewID = R.layout.fragment_pbb_enc_files)
@LoadViewInject(recyclerViewID = R.id.rv_pbb_enc_files,
        refreshViewID = R.id.srl_pbb_enc_files)
public class PbbEncFilesFragment extends LoadHelperFragment<PbbEncFilesPresenter, EncryptedFilesBean> implements PbbEncFilesView {
    @BindView(R.id.tv_enter_more)
    TextView tvEnterMore;
    private int makeType;
    private boolean loadAll;
    /**
     * Returns 0 for every layout and view id; showData installs it only when the list is capped at
     * five.
     */
    private LoadMoreView loadMoreView = new LoadMoreView() {
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        protected int getLoadingViewId() {
            return 0;
        }

        @Override
        protected int getLoadFailViewId() {
            return 0;
        }

        @Override
        protected int getLoadEndViewId() {
            return 0;
        }
    };

    @Override
    public void showLoadError() {
        loadFirstPage(PAGE_INIT);
    }

    @Override
    public void showLoadSuccess() {
        refreshPage(PAGE_INIT);
    }

    @Override
    protected BaseQuickAdapter<EncryptedFilesBean, BaseViewHolder> createAdapter() {
        return new PbbEncFilesAdapter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing keys give make type 1 and loadAll false; the arguments bundle itself must be
        // present.
        makeType = getArguments().getInt("makeType", 1);
        loadAll = getArguments().getBoolean("isLoadAll", false);
        loadFirstPage(PAGE_INIT);
    }

    @Override
    protected void initListeners() {
        tvEnterMore.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        tvEnterMore.setVisibility(View.GONE);
        tvEnterMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvEnterMore.getPaint().setAntiAlias(true);
    }

    @Override
    protected void onRefresh() {
        presenter.loadEncryptedData();
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_enter_more) {
            presenter.openEncFilesList();
        }
    }

    @Override
    public void createPresenter() {
        presenter = new PbbEncFilesPresenter(new PbbEncFilesModel(), this);
    }

    @Override
    public void showData(List<EncryptedFilesBean> encryptedFilesBeans) {
        // A null result empties the list and ends load-more instead of showing stale rows.
        if (encryptedFilesBeans == null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.loadMoreEnd();
            return;
        }
        int saveCount = 0;
        int publishCount = 0;
        // Make types are compared as the strings "1" and "0"; other values are neither counted nor
        // given a show flag here. Example: seven "1" entries with loadAll false give the first
        // five show true and the sixth and seventh false, with publishCount 7.
        for (int i = 0; i < encryptedFilesBeans.size(); i++) {
            encryptedFilesBeans.get(i).setCurShowMakeType(makeType);
            if (String.valueOf(1).equals(encryptedFilesBeans.get(i).getMakeType())) {
                publishCount++;
                if (!loadAll) {
                    encryptedFilesBeans.get(i).setShow(!(publishCount > 5));
                } else {
                    encryptedFilesBeans.get(i).setShow(true);
                }
            } else if (String.valueOf(0).equals(encryptedFilesBeans.get(i).getMakeType())) {
                saveCount++;
                if (!loadAll) {
                    encryptedFilesBeans.get(i).setShow(!(saveCount > 5));
                } else {
                    encryptedFilesBeans.get(i).setShow(true);
                }
            }
        }
        // The link and the load-more view are set only in capped mode, and only for make type 1 or
        // 0.
        if (!loadAll) {
            if (1 == makeType) {
                tvEnterMore.setVisibility(publishCount > 5 ? View.VISIBLE : View.GONE);
                adapter.setLoadMoreView(loadMoreView);
            } else if (makeType == 0) {
                tvEnterMore.setVisibility(saveCount > 5 ? View.VISIBLE : View.GONE);
                adapter.setLoadMoreView(loadMoreView);
            }
        }
        setListData(encryptedFilesBeans);
        // Called after the data is set, so the list never asks for another page.
        adapter.loadMoreEnd();
    }
}
