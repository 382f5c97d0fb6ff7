package cn.com.syvodor.bean.event;

/**
 * Posted on the de.greenrobot bus to make a screen act; the type says what to do
 * (for example 52, 53, 54 select home tabs 1, 2, 3; 110 opens the recharge page).
 */
public class ConductUIEvent {

	private final int type;

	public ConductUIEvent(int type) {
		// The type is fixed once the event is made.
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
