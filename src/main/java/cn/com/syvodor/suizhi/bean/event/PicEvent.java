package cn.com.syvodor.suizhi.bean.event;

/**
 * Posted on the de.greenrobot bus with a picture address (type 50: the user's avatar).
 */
public class PicEvent {

	/**
	 * Both fields are set once at construction.
	 */
	private final int type;
	private final String picUrl;

	public PicEvent(int type, String picUrl) {
		this.type = type;
		this.picUrl = picUrl;
	}
}
