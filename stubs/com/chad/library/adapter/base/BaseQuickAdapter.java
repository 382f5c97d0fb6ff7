// Stands in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (com.chad.library, not served).
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list of items, each shown by inflating a layout and handing the row to convert(). When a load-more
 * listener is set, binding the last row asks it for more, once, until loadMoreComplete() or new data.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
	private static final int LOAD_MORE_IDLE = 0;
	private static final int LOAD_MORE_LOADING = 1;
	private static final int LOAD_MORE_END = 2;

	protected Context mContext;
	protected List<T> mData;
	private final int layoutResId;
	private RecyclerView recyclerView;
	private RequestLoadMoreListener loadMoreListener;
	private int loadMoreStatus = LOAD_MORE_IDLE;

	private BaseQuickAdapter(int layoutResId, List<T> data) {
		this.layoutResId = layoutResId;
		this.mData = data == null ? new ArrayList<T>() : data;
	}

	public BaseQuickAdapter(int layoutResId) {
		this(layoutResId, null);
	}

	public BaseQuickAdapter(List<T> data) {
		this(0, data);
	}

	/** Fills one row with its item. */
	protected abstract void convert(K helper, T item);

	/** Layout of the rows of the given view type. */
	protected int getLayoutId(int viewType) {
		return layoutResId;
	}

	@NonNull
	@Override
	@SuppressWarnings("unchecked")
	public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		mContext = parent.getContext();
		View itemView = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
		return (K) new BaseViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(@NonNull K holder, int position) {
		convert(holder, mData.get(position));
		if (position == mData.size() - 1 && loadMoreListener != null && loadMoreStatus == LOAD_MORE_IDLE) {
			loadMoreStatus = LOAD_MORE_LOADING;
			recyclerView.post(loadMoreListener::onLoadMoreRequested);
		}
	}

	@Override
	public int getItemCount() {
		// Data rows only; BRVAH 2.x also counts header, footer and load-more rows, which this stub
		// never adds.
		return mData.size();
	}

	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		this.recyclerView = recyclerView;
		mContext = recyclerView.getContext();
	}

	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	public List<T> getData() {
		return mData;
	}

	/** Shows these items in place of the old ones; null shows none. */
	public void setNewData(List<T> data) {
		mData = data == null ? new ArrayList<T>() : data;
		loadMoreStatus = LOAD_MORE_IDLE;
		notifyDataSetChanged();
	}

	/** Appends the items. */
	public void addData(@NonNull Collection<? extends T> newData) {
		int start = mData.size();
		mData.addAll(newData);
		notifyItemRangeInserted(start, newData.size());
	}

	public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	/** The footer of the load-more states; this stand-in draws no footer, so it is not kept. */
	public void setLoadMoreView(LoadMoreView loadMoreView) {
	}

	/** The requested page arrived: reaching the end may ask again. */
	public void loadMoreComplete() {
		loadMoreStatus = LOAD_MORE_IDLE;
	}

	/** No more pages: reaching the end asks no more until new data is set. */
	public void loadMoreEnd() {
		loadMoreStatus = LOAD_MORE_END;
	}

	/** Asked when the last row is shown. */
	public interface RequestLoadMoreListener {
		void onLoadMoreRequested();
	}
}
