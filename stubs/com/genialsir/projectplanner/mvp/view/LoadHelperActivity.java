// Stands in for the maker's MVP base (com.genialsir.projectplanner, not served): a list screen base.
package com.genialsir.projectplanner.mvp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.genialsir.projectplanner.annotation.LoadViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen with the list and refresh view of its @LoadViewInject. Order: createPresenter, initData,
 * createAdapter (set on the list), initView, initExtraViews, initListener, loadFirstPage. Reaching
 * the list's end turns to the next page and calls onLoadMore.
 */
public abstract class LoadHelperActivity<P, T> extends BaseMvpActivity<P> {
	protected RecyclerView rv;
	protected View refreshView;
	protected BaseQuickAdapter<T, BaseViewHolder> quickAdapter;
	private int page = 1;

	@Override
	void initHooks() {
		initData();
		LoadViewInject loadView = getClass().getAnnotation(LoadViewInject.class);
		rv = findViewById(loadView.recyclerViewID());
		if (loadView.refreshViewID() != 0) {
			refreshView = findViewById(loadView.refreshViewID());
		}
		quickAdapter = createAdapter();
		rv.setLayoutManager(new LinearLayoutManager(this));
		rv.setAdapter(quickAdapter);
		quickAdapter.setOnLoadMoreListener(() -> {
			page++;
			onLoadMore();
		});
		initView();
		initExtraViews();
		initListener();
		loadFirstPage();
	}

	protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

	protected void initExtraViews() {
	}

	/** Starts the first load; by default loadData(). */
	protected void loadFirstPage() {
		loadData();
	}

	/** Loads the list. */
	protected void loadData() {
	}

	/** Hook for a failed load. */
	protected void onLoadError() {
	}

	/** Sets the page the next load asks for. */
	protected void resetPage(int page) {
		this.page = page;
	}

	/** The query of the page to load: key "page". */
	protected Map<String, String> getSearchCondition() {
		Map<String, String> condition = new HashMap<>();
		condition.put("page", String.valueOf(page));
		return condition;
	}

	/** Replaces the list's items. */
	protected void setListData(List<T> data) {
		quickAdapter.setNewData(data);
	}

	/** Shows a loaded page: page 1 replaces the items, a later page is appended. */
	protected void addData(List<T> data) {
		if (page <= 1) {
			quickAdapter.setNewData(data);
		} else {
			quickAdapter.addData(data);
			quickAdapter.loadMoreComplete();
		}
	}

	/** Shows the refresh (loading) view. */
	protected static void beginRefresh(View refreshView) {
		if (refreshView != null) {
			refreshView.setVisibility(View.VISIBLE);
		}
	}

	/** Hides the refresh (loading) view. */
	protected static void finishRefresh(View refreshView) {
		if (refreshView != null) {
			refreshView.setVisibility(View.GONE);
		}
	}
}
