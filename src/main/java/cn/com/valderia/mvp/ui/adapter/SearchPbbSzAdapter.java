package cn.com.valderia.mvp.ui.adapter;

import cn.com.valderia.bean.PbbSzCombineBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The rows of the search over local .pbb files and SZ products.
 */
public class SearchPbbSzAdapter extends BaseQuickAdapter<PbbSzCombineBean, BaseViewHolder> {

    public SearchPbbSzAdapter() {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, PbbSzCombineBean item) {
        throw new UnsupportedOperationException("[D]");
    }
}
