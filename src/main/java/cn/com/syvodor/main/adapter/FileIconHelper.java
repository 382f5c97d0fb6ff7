package cn.com.syvodor.main.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.syvodor.pbb.R;

public abstract class FileIconHelper extends BaseAdapter {

    public static void setFileIcon(Context context, ImageView imv, String filename) {
        String ext = filename;
        // Matching is by case-sensitive suffix on the whole name, so "SONG.MP3" falls through to
        // the generic file icon.
        if (ext.endsWith(".mp3") || ext.endsWith(".wav")) {
            imv.setImageResource(R.mipmap.ic_pbb_facade_audio);

        } else if (ext.endsWith(".mp4") || ext.endsWith(".avi") || ext.endsWith(".3gp")
                || ext.endsWith(".wmv") || ext.endsWith(".flv") || ext.endsWith(".mkv")
                || ext.endsWith(".rmvb")) {
            imv.setImageResource(R.mipmap.ic_pbb_facade_video);
        } else if (ext.endsWith(".pdf")) {
            imv.setImageResource(R.mipmap.ic_pbb_facade_pdf);
        } else if (ext.endsWith(".jpg") || ext.endsWith(".jpeg") || ext.endsWith(".png")) {
            imv.setImageResource(R.mipmap.ic_pbb_facade_img);
        } else {
            // Any name not matched above, including one with no extension, gets the generic file
            // flag.
            imv.setImageResource(R.mipmap.ic_pbb_file_flag);
        }
    }
}
