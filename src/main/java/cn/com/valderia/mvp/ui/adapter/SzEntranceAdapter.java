package cn.com.valderia.mvp.ui.adapter;

import cn.com.valderia.bean.SzSourceBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The rows of the SZ shelf.
 */
public class SzEntranceAdapter extends BaseQuickAdapter<SzSourceBean, BaseViewHolder> {

    public SzEntranceAdapter() {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, SzSourceBean item) {
        throw new UnsupportedOperationException("[G]");
    }
}
