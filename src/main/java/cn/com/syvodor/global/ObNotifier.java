package cn.com.syvodor.global;

import java.util.Observable;

/**
 * Sends an ObTag notice to every observing activity (PbbBaseActivity registers while it lives).
 */
public class ObNotifier extends Observable {

	public static final ObNotifier instance = new ObNotifier();

	public void post(ObTag tag) {
		// Observable notifies nobody unless setChanged comes first; notifyObservers then clears
		// the flag.
		setChanged();
		notifyObservers(tag);
	}
}
