package cn.com.syvodor.bean.event;

import cn.com.syvodor.bean.SmInfo;

/**
 * Asks the reading list to show the files of the series of a .pbb file.
 */
public class SeriesPbbFileEvent {

	private final SmInfo smInfo;

	public SeriesPbbFileEvent(SmInfo smInfo) {
		// Holds the SmInfo as given; the event has no way to replace it.
		this.smInfo = smInfo;
	}

	public SmInfo getSmInfo() {
		return smInfo;
	}
}
