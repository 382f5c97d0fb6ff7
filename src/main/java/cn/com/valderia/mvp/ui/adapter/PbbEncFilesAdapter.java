package cn.com.valderia.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.valderia.bean.EncryptedFilesBean;
import cn.com.valderia.mvp.ui.activity.FSFileDetailsActivity;
import cn.com.syvodor.pbb.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The rows of the user's encrypted files: name and the days and opens left; rows not shown or of another make type
 * than the page's take no room. A tap opens the file's details.
 */
public class PbbEncFilesAdapter extends BaseQuickAdapter<EncryptedFilesBean, BaseViewHolder> {

    public PbbEncFilesAdapter() {
        // The platform two-line row: text1 holds the name and text2 holds what is left.
        super(android.R.layout.simple_list_item_2);
    }

    /** The number, or "no limit" for -1. */
    public static String limit(Context context, int value) {
        // Only -1 means no limit; 0 is shown as "0". Callers that use 0 for no limit map it to -1
        // first.
        return value == -1 ? context.getString(R.string.condition_use_no_limit) : String.valueOf(value);
    }

    /** The days and opens left. */
    public static String remain(Context context, EncryptedFilesBean item) {
        return context.getString(R.string.enc_files_remain, limit(context, item.getRemainDays()), limit(context, item.getRemainTimes()));
    }

    @Override
    protected void convert(BaseViewHolder helper, EncryptedFilesBean item) {
        // The int is compared as text: 1 matches "1", but not "01" or " 1".
        boolean shown = item.isShow() && String.valueOf(item.getCurShowMakeType()).equals(item.getMakeType());
        helper.itemView.setVisibility(shown ? View.VISIBLE : View.GONE);
        // Rows are reused, so every bind sets both the visibility and the height. GONE plus a
        // height of 0 keeps hidden rows from taking room.
        helper.itemView.getLayoutParams().height = shown ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        ((TextView) helper.getView(android.R.id.text1)).setText(item.getFileName());
        ((TextView) helper.getView(android.R.id.text2)).setText(remain(mContext, item));
        // The listener is set again on every bind, so a reused row opens its current file and not
        // an earlier one.
        helper.itemView.setOnClickListener(view -> mContext.startActivity(new Intent(mContext, FSFileDetailsActivity.class)
                .putExtra("encryptedFileInformation", item)));
    }
}
