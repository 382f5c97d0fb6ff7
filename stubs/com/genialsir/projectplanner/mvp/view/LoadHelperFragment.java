// Stands in for the maker's MVP base (com.genialsir.projectplanner, not served): a list fragment base.
package com.genialsir.projectplanner.mvp.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.genialsir.projectplanner.annotation.LoadViewInject;

import java.util.List;

/**
 * A fragment with the list and refresh view of its @LoadViewInject. Order: createAdapter (set on the
 * list), createPresenter, initData, initViews, initListeners; onLazyLoad once the view is first
 * resumed and visible. Reaching the list's end turns to the next page and calls onLoadMore.
 */
public abstract class LoadHelperFragment<P, T> extends BaseMvpFragment<P> {
	protected static final int PAGE_INIT = 1;
	protected BaseQuickAdapter<T, BaseViewHolder> adapter;
	protected View refreshView;
	private int page = PAGE_INIT;
	private boolean lazyLoaded;

	@Override
	void initHooks(View rootView, Bundle savedInstanceState) {
		LoadViewInject loadView = getClass().getAnnotation(LoadViewInject.class);
		RecyclerView recyclerView = rootView.findViewById(loadView.recyclerViewID());
		if (loadView.refreshViewID() != 0) {
			refreshView = rootView.findViewById(loadView.refreshViewID());
		}
		adapter = createAdapter();
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);
		adapter.setOnLoadMoreListener(() -> {
			page++;
			onLoadMore();
		});
		super.initHooks(rootView, savedInstanceState);
	}

	@Override
	protected void initViews(View rootView) {
		initViews();
	}

	protected abstract void initViews();

	protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

	/** Loads the list from the current page. */
	protected abstract void onRefresh();

	/** Loads the current page after the list's end was reached. */
	protected void onLoadMore() {
	}

	/** First load, when the fragment is first shown: the refresh view, then onRefresh(). */
	protected void onLazyLoad() {
		beginRefresh(refreshView);
		onRefresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		lazyLoad();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isResumed()) {
			lazyLoad();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (isResumed()) {
			lazyLoad();
		}
	}

	@Override
	public void onDestroyView() {
		page = PAGE_INIT;
		lazyLoaded = false;
		super.onDestroyView();
	}

	private void lazyLoad() {
		if (!lazyLoaded && getUserVisibleHint() && !isHidden()) {
			lazyLoaded = true;
			onLazyLoad();
		}
	}

	public void showLoading() {
		beginRefresh(refreshView);
	}

	public void hideLoading() {
		finishRefresh(refreshView);
	}

	protected int getPage() {
		return page;
	}

	protected void setPage(int page) {
		this.page = page;
	}

	/** Loads from the given page, showing the refresh view. */
	protected void loadFirstPage(int page) {
		this.page = page;
		beginRefresh(refreshView);
		onRefresh();
	}

	/** Loads from the given page again, without the refresh view. */
	protected void refreshPage(int page) {
		this.page = page;
		onRefresh();
	}

	/** Shows a loaded page: the first page replaces the items, a later page is appended. */
	protected void setListData(List<T> data) {
		if (page == PAGE_INIT) {
			adapter.setNewData(data);
		} else {
			adapter.addData(data);
			adapter.loadMoreComplete();
		}
	}

	/** Shows the refresh (loading) view. */
	protected void beginRefresh(View refreshView) {
		LoadHelperActivity.beginRefresh(refreshView);
	}

	/** Hides the refresh (loading) view. */
	protected void finishRefresh(View refreshView) {
		LoadHelperActivity.finishRefresh(refreshView);
	}

	/** Shows the loading view of a starting load. */
	protected void startLoad(View loadView) {
		beginRefresh(loadView);
	}
}
