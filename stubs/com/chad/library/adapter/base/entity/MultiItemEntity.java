// Stands in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (com.chad.library, not served).
package com.chad.library.adapter.base.entity;

/**
 * An item that says which row layout shows it.
 */
public interface MultiItemEntity {
	int getItemType();
}
