/*
 * Binds each PbbSourceBean to a one-line row showing its file name, with a check-box drawable at
 * the right edge while the bean's show-check-box flag is on. A tap either flips the bean's checked
 * flag and redraws only that row, or starts PbbFacadeActivity with the file path as "pbbFilePath".
 * The check state lives in the beans, and each bind reads it back from them.
 */
package cn.com.valderia.mvp.ui.adapter;

import android.content.Intent;
import android.widget.TextView;

import cn.com.valderia.bean.PbbSourceBean;
import cn.com.valderia.mvp.ui.activity.PbbFacadeActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;

/**
 * The reading tab's rows: each .pbb file by name. A tap opens the file, or in edit mode (check boxes shown)
 * checks or unchecks it.
 */
public class PbbEntranceAdapter extends BaseQuickAdapter<PbbSourceBean, BaseViewHolder> {

    public PbbEntranceAdapter() {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, PbbSourceBean item) {
        TextView nameView = helper.getView(android.R.id.text1);
        String fileName = new File(item.getFilePath()).getName();
        // "book.pdf.pbb" is shown as "book.pdf".
        nameView.setText(fileName.substring(0, fileName.length() - 4));
        int checkBox = item.isFileChecked() ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background;
        // The drawable goes in the right slot; 0 removes it, so a row out of edit mode shows no
        // box even when its bean is checked.
        nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.isShowCheckBox() ? checkBox : 0, 0);
        helper.itemView.setOnClickListener(view -> {
            if (item.isShowCheckBox()) {
                item.setFileChecked(!item.isFileChecked());
                // The position is read at click time, not at bind time, so the right row redraws
                // after rows move.
                notifyItemChanged(helper.getAdapterPosition());
            } else {
                Intent intent = new Intent(mContext, PbbFacadeActivity.class);
                intent.putExtra("pbbFilePath", item.getFilePath());
                mContext.startActivity(intent);
            }
        });
    }
}
