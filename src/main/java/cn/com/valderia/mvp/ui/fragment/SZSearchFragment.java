/*
 * Product search panel whose results fill the rv_sz_search list that LoadHelperFragment drives
 * through an SZSearchAdapter. Typing in the search box, or pressing Enter, sends the keyword to
 * the SZSearchPresenter, which answers through showSearchResult; an empty keyword empties the
 * adapter instead. The fragment never removes itself. Cancel, the presenter's onSearchCancel and
 * being hidden all run a hide transaction and close the keyboard, while being shown again focuses
 * the box and opens the keyboard. The keyword field is written by both the key listener and the
 * text watcher.
 */
package cn.com.valderia.mvp.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import lib.app.core.mvp.contract.SZSearchView;
import lib.app.core.util.KeyboardUtil;

import butterknife.BindView;

import cn.com.valderia.bean.SZProductBean;
import cn.com.valderia.mvp.model.SZSearchModel;
import cn.com.valderia.mvp.presenter.SZSearchPresenter;
import cn.com.valderia.mvp.ui.adapter.SZSearchAdapter;
import cn.com.syvodor.pbb.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.annotation.LoadViewInject;
import com.genialsir.projectplanner.mvp.view.LoadHelperFragment;

import java.util.List;

/**
 * 随我搜索
 */
@ContentViewInject(contentViewID = R.layout.fragment_sz_search)
@LoadViewInject(recyclerViewID = R.id.rv_sz_search)
public class SZSearchFragment extends LoadHelperFragment<SZSearchPresenter, SZProductBean> implements SZSearchView {

    @BindView(R.id.et_sz_search)
    EditText etSZSearch;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;

    /**
     * Last keyword read from the box: the key listener stores it trimmed, the text watcher stores
     * it as typed.
     */
    private String keyword;

    /**
     * Refresh and load-more are empty, so the list changes only through showSearchResult and the
     * empty-keyword branches.
     */
    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void initData(Bundle saveInstanceState) {

    }

    @Override
    protected void initViews() {

    }

    /**
     * Called from onHiddenChanged each time the panel becomes visible, so the box gets focus and
     * the keyboard opens at once.
     */
    private void showKeyboard() {
        etSZSearch.requestFocus();
        etSZSearch.setFocusable(true);
        etSZSearch.setFocusableInTouchMode(true);
        if (etSZSearch != null) {
            KeyboardUtil.show(etSZSearch);
        }
    }

    private void hideSearch() {
        // commitAllowingStateLoss lets the hide go through even after the activity has saved its
        // state; the change can then be lost if that state is restored.
        getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        if (etSZSearch != null) {
            KeyboardUtil.hide(etSZSearch);
        }
    }

    @Override
    public void onSearchCancel() {
        hideSearch();
    }

    @Override
    protected BaseQuickAdapter<SZProductBean, BaseViewHolder> createAdapter() {
        return new SZSearchAdapter();
    }

    @Override
    public void showSearchResult(List<SZProductBean> searchList) {
        setListData(searchList);
        // Each search result is set as one whole list, and load-more is ended right away so the
        // adapter asks for no further page.
        adapter.loadMoreEnd();
    }


    @Override
    protected void initListeners() {
        tvSearchCancel.setOnClickListener(this);

        etSZSearch.setOnKeyListener(keyListener);
        etSZSearch.addTextChangedListener(textWatcher);
    }

    //监听键盘上的搜索按键
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Only the key-down half of Enter starts a search, so one press does not search twice.
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (etSZSearch.getText() != null) {
                    keyword = etSZSearch.getText().toString().trim();
                }
                if (!TextUtils.isEmpty(keyword)) {
                    presenter.searchByKeyword(keyword);
                    presenter.loadSearchResult(keyword);
                } else {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
            }
            // Returning false leaves the event unconsumed, so the EditText still handles the key
            // as well.
            return false;
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Unlike the key listener, this keeps the text untrimmed, so a box holding only spaces
            // counts as a keyword and is sent as is. Each edit sends both presenter calls.
            keyword = String.valueOf(editable);
            if (!TextUtils.isEmpty(keyword)) {
                presenter.searchByKeyword(keyword);
                presenter.loadSearchResult(keyword);
            } else {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.tv_search_cancel:
                hideSearch();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being hidden goes through hideSearch so the keyboard is closed whichever path hid the
        // panel.
        if (!hidden) {
            showKeyboard();
        } else {
            hideSearch();
        }
    }

    @Override
    public void createPresenter() {
        this.presenter = new SZSearchPresenter(new SZSearchModel(), this);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }
}
