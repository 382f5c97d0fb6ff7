package cn.com.syvodor.plain.record;

import android.view.View;

import cn.com.syvodor.pbb.R;

/**
 * One row of the main media menu (MainMediaAdapter): its text, icon and divider visibilities.
 */
public enum MainMediaItemEnum {
	Cipher(R.string.media_main_cipher, R.mipmap.ic_pbb_file_flag, View.VISIBLE, View.VISIBLE, View.GONE),
	Record(R.string.media_main_record, R.mipmap.ic_pbb_facade_audio, View.GONE, View.VISIBLE, View.GONE),
	Plain(R.string.media_main_plain, R.mipmap.ic_pbb_facade_img, View.GONE, View.GONE, View.VISIBLE);

	public final int name;
	public final int drawable;
	public final int dvd1;
	public final int dvd2;
	public final int dvd3;

	MainMediaItemEnum(int name, int drawable, int dvd1, int dvd2, int dvd3) {
		this.name = name;
		this.drawable = drawable;
		this.dvd1 = dvd1;
		this.dvd2 = dvd2;
		this.dvd3 = dvd3;
	}

	public static MainMediaItemEnum getItem(int position) {
		return values()[position];
	}
}
