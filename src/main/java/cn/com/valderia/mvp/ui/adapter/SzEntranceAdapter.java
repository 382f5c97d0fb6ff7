/*
 * Shows each SzSourceBean as a one-line row with the product name from its product info, in the
 * stock list item; no click handling is set here.
 */
package cn.com.valderia.mvp.ui.adapter;

import android.widget.TextView;

import cn.com.valderia.bean.SzSourceBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The rows of the SZ shelf: each product by name.
 */
public class SzEntranceAdapter extends BaseQuickAdapter<SzSourceBean, BaseViewHolder> {

    public SzEntranceAdapter() {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, SzSourceBean item) {
        ((TextView) helper.getView(android.R.id.text1)).setText(item.getProductInfo().getProductName());
    }
}
