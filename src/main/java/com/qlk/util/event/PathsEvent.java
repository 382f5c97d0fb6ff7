package com.qlk.util.event;

/**
 * Posted on the de.greenrobot bus when the path lists of GlobalData.Sm change; type 10 means
 * "path lists refreshed".
 */
public class PathsEvent {

	/**
	 * Set once at construction; the event carries no other data.
	 */
	private final int type;

	public PathsEvent(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
