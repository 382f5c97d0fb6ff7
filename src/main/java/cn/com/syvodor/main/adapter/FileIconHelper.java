/*
 * Maps a file name's extension to one of five mipmap icons and sets it on the given ImageView.
 * Audio, video, PDF and image suffixes each get their own icon, and any other name gets the
 * generic file icon.
 */
package cn.com.syvodor.main.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.syvodor.pbb.R;

public abstract class FileIconHelper extends BaseAdapter {

    public static void setFileIcon(Context context, ImageView imv, String filename) {
        // Matching is by case-sensitive suffix, so "song.MP3" or "photo.JPG" falls through to the
        // generic icon.
        if (filename.endsWith(".mp3") || filename.endsWith(".wav")) {
            imv.setImageResource(R.mipmap.ic_pbb_facade_audio);

        } else if (filename.endsWith(".mp4") || filename.endsWith(".avi") || filename.endsWith(".3gp")
                || filename.endsWith(".wmv") || filename.endsWith(".flv") || filename.endsWith(".mkv")
                || filename.endsWith(".rmvb")) {
            imv.setImageResource(R.mipmap.ic_pbb_facade_video);
        } else if (filename.endsWith(".pdf")) {
            imv.setImageResource(R.mipmap.ic_pbb_facade_pdf);
        } else if (filename.endsWith(".jpg") || filename.endsWith(".jpeg") || filename.endsWith(".png")) {
            imv.setImageResource(R.mipmap.ic_pbb_facade_img);
        } else {
            imv.setImageResource(R.mipmap.ic_pbb_file_flag);
        }
    }
}
