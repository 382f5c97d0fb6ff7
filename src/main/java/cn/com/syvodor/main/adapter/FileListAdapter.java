/*
 * Backs a list view with a list of file paths. Each row shows the file name without its extension,
 * the file's last-modified time as yyyy-MM-dd HH:mm, and an icon that FileIconHelper picks from
 * the name. Selection mode shows a checkbox on every row, and rows whose path is in the
 * caller-supplied checked list are drawn ticked. Row views are recycled through a ViewHolder kept
 * in each view's tag.
 */
package cn.com.syvodor.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.syvodor.pbb.R;

import com.qlk.util.tool.Util;
import com.sz.mobilesdk.util.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends BaseAdapter {

    private List<String> files = new ArrayList<>();
    private Context context;
    private boolean selectionMode = false;
    /**
     * Held by reference and only read in getView. Setting it does not refresh the list, so changes
     * appear after the next redraw.
     */
    private List<String> checkedPaths;

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // Redraws every row so that checkbox visibility follows the new mode.
        notifyDataSetChanged();
    }

    public void setCheckedPaths(List<String> checkedPaths) {
        this.checkedPaths = checkedPaths;
    }

    public FileListAdapter(Context context, List<String> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return files != null ? files.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return files.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Child views are inflated and looked up only for a new row. Recycled rows reuse the
        // holder from their tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_all_file_types_reader_list, null);
            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(R.id.item_search_name);
            holder.ownerText = convertView.findViewById(R.id.item_search_ower);
            holder.timeText = convertView.findViewById(R.id.item_time);
            holder.iconView = convertView.findViewById(R.id.item_search_img);
            holder.checkBox = convertView.findViewById(R.id.series_chekbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String item = files.get(position);
        String filename = Util.FileUtil.getFileName(item);
        // 去掉扩展名后显示
        String title = filename.substring(0, filename.lastIndexOf('.'));
        holder.nameText.setText(title);
        holder.ownerText.setText("");
        File file = new File(item);
        // lastModified gives milliseconds since the epoch, or 0 when the file does not exist. That
        // value goes to TimeUtil as a decimal string together with the pattern.
        long time = file.lastModified();
        String format = "yyyy-MM-dd HH:mm";
        String date = TimeUtil.formatTime(time + "", format);
        holder.timeText.setText(date);
        FileIconHelper.setFileIcon(context, holder.iconView, filename);
        if (selectionMode){
            holder.checkBox.setVisibility(View.VISIBLE);
        }else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // The box is cleared first because a recycled row may still carry the tick from the path
        // it showed before. Only a path that equals an entry in checkedPaths is ticked again.
        holder.checkBox.setChecked(false);
        if (null!=checkedPaths&&checkedPaths.size()>0){
            if (checkedPaths.contains(item)){
                holder.checkBox.setChecked(true);
            }
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView nameText;
        public TextView ownerText;
        public TextView timeText;
        public ImageView iconView;
        public CheckBox checkBox;
    }
}
