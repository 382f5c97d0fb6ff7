/*
 * Supplies a fixed menu of three rows. Each row is built from MainMediaItemEnum for its position,
 * which sets the label, the left drawable and three divider visibilities. Row 0 also shows a badge
 * with the number of files returned by GlobalData.Sm.getFiles(true), and hides the badge when that
 * number is zero. The other rows hide the badge layout and show a second layout.
 */
package cn.com.syvodor.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.plain.record.MainMediaItemEnum;

/** 主媒体内容适配器 */
@Deprecated
public class MainMediaAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;

    public MainMediaAdapter(Context ctx) {
        context = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    /**
     * The row count is fixed at three, and every item and id is 0, so callers tell rows apart only
     * by position.
     */
    @Override public int getCount() {return 3;}
    @Override public Integer getItem(int position) {return 0;}
    @Override public long getItemId(int position) {return 0;}

    @SuppressLint("ViewHolder")
    @Override public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh view is inflated on every call and convertView is never reused. Each row is
        // therefore rebuilt in full, which includes a new file count for row 0.
        View view = inflater.inflate(R.layout.adapter_media_main, parent, false);

        TextView
                txtContent = view.findViewById(R.id.amm_txt_content);

        MainMediaItemEnum item = MainMediaItemEnum.getItem(position);

        //根据不同位置设置不同的文字、图片
        txtContent.setText(item.name);
        txtContent.setCompoundDrawablesWithIntrinsicBounds(item.drawable, 0, 0, 0);

        view.findViewById(R.id.amm_imv_divider1).setVisibility(item.divider1Visibility);
        view.findViewById(R.id.amm_imv_divider2).setVisibility(item.divider2Visibility);
        view.findViewById(R.id.amm_imv_divider3).setVisibility(item.divider3Visibility);

        bindBadge(view, position);

        return view;
    }

    private void bindBadge(View view, int pos){

        TextView txtCount = view.findViewById(R.id.amm_txt_count);
        view.findViewById(R.id.amm_imv_new);

        if (pos != 0) {
            view.findViewById(R.id.amm_lyt_1).setVisibility(View.GONE);
            view.findViewById(R.id.amm_lyt_2).setVisibility(View.VISIBLE);
        } else {

            int count = GlobalData.Sm.instance(context).getFiles(true).size();

            // With no files the badge layout is hidden. With, say, 4 files it stays as inflated
            // and shows "4".
            if (count == 0) {
                view.findViewById(R.id.amm_lyt_1).setVisibility(View.GONE);
            } else {
                txtCount.setText(String.valueOf(count));
            }
        }
    }
}
