// Stands in for BaseRecyclerViewAdapterHelper 2.x's LoadMoreView (com.chad.library, not served).
package com.chad.library.adapter.base.loadmore;

/**
 * Footer layout and its views for the loading, failed and end states of load-more.
 */
public abstract class LoadMoreView {
	public abstract int getLayoutId();

	protected abstract int getLoadingViewId();

	protected abstract int getLoadFailViewId();

	protected abstract int getLoadEndViewId();
}
