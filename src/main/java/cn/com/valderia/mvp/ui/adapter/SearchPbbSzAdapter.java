package cn.com.valderia.mvp.ui.adapter;

import android.content.Intent;
import android.widget.TextView;

import cn.com.valderia.bean.PbbSzCombineBean;
import cn.com.valderia.mvp.ui.activity.PbbFacadeActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;

/**
 * The rows of the search over local .pbb files and SZ products: each file by name; a tap opens it.
 */
public class SearchPbbSzAdapter extends BaseQuickAdapter<PbbSzCombineBean, BaseViewHolder> {

    public SearchPbbSzAdapter() {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, PbbSzCombineBean item) {
        // The last four characters are dropped as on the reading tab, so each path is expected to
        // end in ".pbb".
        String fileName = new File(item.getFilePath()).getName();
        // "book.pdf.pbb" is shown as "book.pdf".
        ((TextView) helper.getView(android.R.id.text1)).setText(fileName.substring(0, fileName.length() - 4));
        // Rows have no edit mode here, so a tap always opens the file.
        helper.itemView.setOnClickListener(view -> {
            mContext.startActivity(new Intent(mContext, PbbFacadeActivity.class).putExtra("pbbFilePath", item.getFilePath()));
        });
    }
}
