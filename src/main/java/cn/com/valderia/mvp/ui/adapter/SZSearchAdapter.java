/*
 * Shows each SZProductBean as one line of text holding its product name, in the stock one-line
 * list item; no click handling is set here.
 */
package cn.com.valderia.mvp.ui.adapter;

import android.widget.TextView;

import cn.com.valderia.bean.SZProductBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The rows of the SZ product search: each product by name.
 */
public class SZSearchAdapter extends BaseQuickAdapter<SZProductBean, BaseViewHolder> {

    public SZSearchAdapter() {
        // The stock layout supplies the single TextView text1 that convert fills.
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, SZProductBean item) {
        ((TextView) helper.getView(android.R.id.text1)).setText(item.getProductName());
    }
}
