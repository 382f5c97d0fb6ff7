/*
 * Search screen for a combined list of two kinds of items, backed by a presenter and a paging list
 * helper. The text field starts a search in two ways: on each text change, and when Enter is
 * pressed. Both reset paging to page 1 and hand the keyword and the adapter's current list to the
 * presenter. The searchType extra picks how pages are loaded: with 0 only the first page is
 * requested, with 1 both the first page and later pages go through loadMore with the current
 * search condition. Results come back through showData, which appends them and marks the list as
 * fully loaded.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import base.app.core.contract.view.SearchPbbSzView;
import lib.app.core.util.KeyboardUtil;
import pbb.app.common.util.MessageUtil;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.valderia.bean.PbbSzCombineBean;
import cn.com.valderia.mvp.model.SearchPbbSzModel;
import cn.com.valderia.mvp.presenter.SearchPbbSzPresenter;
import cn.com.valderia.mvp.ui.adapter.SearchPbbSzAdapter;
import cn.com.syvodor.pbb.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.annotation.LoadViewInject;
import com.genialsir.projectplanner.mvp.view.LoadHelperActivity;

import java.util.List;

/**
 * 搜索匹配班本和随知
 */
@ContentViewInject(contentViewID = R.layout.activity_search_pbb_sz)
@LoadViewInject(recyclerViewID = R.id.rv_search_pbb_sz, refreshViewID = R.id.srl_search_pbb_sz)
public class SearchPbbSzActivity extends LoadHelperActivity<SearchPbbSzPresenter, PbbSzCombineBean> implements SearchPbbSzView {
    // -------控件------
    @BindView(R.id.et_pbb_sz_search)
    EditText etPbbSzSearch;
    // 查询类型
    private int searchType;
    // 关键词
    private String keyword;
    // 返回
    @OnClick(R.id.tv_search_cancel)
    public void onFinish() {
        // The keyboard is hidden before finishing, so it does not stay open over the screen below.
        KeyboardUtil.hide(etPbbSzSearch);
        finish();
    }
    // 键盘回车监听
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Requiring ACTION_DOWN means one Enter press searches once, not again on key up.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Only the Enter path trims the text, so " ab " searches as "ab" here but as " ab
                // " from the text watcher.
                if (etPbbSzSearch.getText() != null)
                    keyword = etPbbSzSearch.getText().toString().trim();
                // Paging restarts at page 1 before every new query, so page numbers from the old
                // keyword are not carried over.
                resetPage(1);
                presenter.search(keyword, quickAdapter.getData());
            }
            // Returning false leaves the key unconsumed, so the EditText still gets its normal
            // Enter handling.
            return false;
        }
    };
    // 输入监听
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // String.valueOf turns a null Editable into the text "null" rather than throwing.
            keyword = String.valueOf(s);
            resetPage(1);
            // The search runs on every edit, so typing "abc" sends three searches: "a", "ab", then
            // "abc".
            presenter.search(keyword, quickAdapter.getData());
        }
    };

    @Override
    public void loadData() {
        // A load request only starts the refresh animation on refreshView, and the actual fetch is
        // left to the refresh flow of the base class.
        beginRefresh(refreshView);
    }

    @Override
    public void showToast(@NonNull String msg) {
        MessageUtil.showMessage(this, msg);
    }

    @Override
    public void loadMore() {
        // Here a load-more callback only stops the refresh indicator; it does not request data.
        finishRefresh(refreshView);
    }

    @Override
    protected BaseQuickAdapter<PbbSzCombineBean, BaseViewHolder> createAdapter() {
        return new SearchPbbSzAdapter();
    }

    @Override
    public void showData(List<PbbSzCombineBean> data) {
        // New results are appended, and loadMoreEnd then tells the adapter that no further pages
        // follow.
        addData(data);
        quickAdapter.loadMoreEnd();
    }

    @Override
    public void createPresenter() {
        presenter = new SearchPbbSzPresenter(new SearchPbbSzModel(), this);
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which selects the first-page-only mode.
        searchType = getIntent().getIntExtra("searchType", 0);
    }

    @Override
    protected void initListener() {
        etPbbSzSearch.setOnKeyListener(keyListener);
        etPbbSzSearch.addTextChangedListener(textWatcher);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void loadFirstPage() {
        // Any searchType other than 0 or 1 loads nothing for the first page.
        if (searchType == 0) {
            presenter.loadFirst();
        } else if (searchType == 1) {
            presenter.loadMore(getSearchCondition());
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onLoadMore() {
        // In mode 0, scrolling to the end requests no further pages.
        if (searchType == 1) {
            presenter.loadMore(getSearchCondition());
        }
    }
}
