/*
 * Gives each menu row a fixed look. Declaration order is row order, because getItem maps a list
 * position straight to values()[position].
 */
package cn.com.syvodor.plain.record;

import android.view.View;

import cn.com.syvodor.pbb.R;

/**
 * One row of the main media menu (MainMediaAdapter): its text, icon and divider visibilities.
 */
public enum MainMediaItemEnum {
	/**
	 * The last three arguments are the visibilities of the row's first, second and third divider,
	 * in that order.
	 */
	Cipher(R.string.media_main_cipher, R.mipmap.ic_pbb_file_flag, View.VISIBLE, View.VISIBLE, View.GONE),
	Record(R.string.media_main_record, R.mipmap.ic_pbb_facade_audio, View.GONE, View.VISIBLE, View.GONE),
	Plain(R.string.media_main_plain, R.mipmap.ic_pbb_facade_img, View.GONE, View.GONE, View.VISIBLE);

	public final int name;
	public final int drawable;
	public final int divider1Visibility;
	public final int divider2Visibility;
	public final int divider3Visibility;

	MainMediaItemEnum(int name, int drawable, int divider1Visibility, int divider2Visibility, int divider3Visibility) {
		this.name = name;
		this.drawable = drawable;
		this.divider1Visibility = divider1Visibility;
		this.divider2Visibility = divider2Visibility;
		this.divider3Visibility = divider3Visibility;
	}

	/**
	 * A position outside 0 to 2 throws ArrayIndexOutOfBoundsException, so the menu may hold no
	 * more rows than there are constants.
	 */
	public static MainMediaItemEnum getItem(int position) {
		return values()[position];
	}
}
