package cn.com.syvodor.plain.record;

/**
 * One row of the main media menu (MainMediaAdapter): its text, icon and divider visibilities.
 */
public class MainMediaItemEnum {

	public int name;
	public int drawable;
	public int dvd1;
	public int dvd2;
	public int dvd3;

	public static MainMediaItemEnum getItem(int position) {
		throw new UnsupportedOperationException("[F]");
	}
}
