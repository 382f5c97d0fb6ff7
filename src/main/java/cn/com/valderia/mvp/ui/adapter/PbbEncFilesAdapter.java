package cn.com.valderia.mvp.ui.adapter;

import cn.com.valderia.bean.EncryptedFilesBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The rows of the user's encrypted files.
 */
public class PbbEncFilesAdapter extends BaseQuickAdapter<EncryptedFilesBean, BaseViewHolder> {

    public PbbEncFilesAdapter() {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, EncryptedFilesBean item) {
        throw new UnsupportedOperationException("[F]");
    }
}
