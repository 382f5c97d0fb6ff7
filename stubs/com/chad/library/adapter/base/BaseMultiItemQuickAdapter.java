// Stands in for BaseRecyclerViewAdapterHelper 2.x's BaseMultiItemQuickAdapter (com.chad.library, not served).
package com.chad.library.adapter.base;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Rows whose layout follows the item's getItemType(), as registered with addItemType.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
		extends BaseQuickAdapter<T, K> {
	private final SparseIntArray layouts = new SparseIntArray();

	public BaseMultiItemQuickAdapter(List<T> data) {
		super(data);
	}

	protected void addItemType(int type, @LayoutRes int layoutResId) {
		layouts.put(type, layoutResId);
	}

	@Override
	public int getItemViewType(int position) {
		return mData.get(position).getItemType();
	}

	@Override
	protected int getLayoutId(int viewType) {
		return layouts.get(viewType);
	}
}
