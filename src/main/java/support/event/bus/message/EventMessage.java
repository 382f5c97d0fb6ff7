package support.event.bus.message;

import android.os.Bundle;

/**
 * A message on the org.greenrobot event bus: a type key and an optional bundle.
 */
public class EventMessage {

	private final String type;
	private final Bundle bundle;

	/**
	 * Private, so create is the only way in. The bundle is stored as given, not copied.
	 */
	private EventMessage(String type, Bundle bundle) {
		this.type = type;
		this.bundle = bundle;
	}

	/** The bundle may be null. */
	public static EventMessage create(String type, Bundle bundle) {
		return new EventMessage(type, bundle);
	}

	public String getType() {
		return type;
	}

	public Bundle getBundle() {
		return bundle;
	}
}
