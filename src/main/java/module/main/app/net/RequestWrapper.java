package module.main.app.net;

import base.app.main.network.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Runs a request against a Retrofit service: {@code bind(Service.class).wrap(service -> service.call(..))}.
 */
public class RequestWrapper {

	private static final RequestWrapper INSTANCE = new RequestWrapper();

	public static RequestWrapper getInstance() {
		return INSTANCE;
	}

	public <S> Binding<S> bind(Class<S> service) {
		// The service is created once per bind and reused by every wrap on that binding.
		return new Binding<>(RetrofitManager.getInstance().create(service));
	}

	/** A service, ready to run requests on it. */
	public static class Binding<S> {

		private final S service;

		Binding(S service) {
			this.service = service;
		}

		/** The request's Observable, made from the service when it is subscribed. */
		public <T> Observable<T> wrap(Function<S, Observable<T>> request) {
			// defer runs apply at each subscription, so a retry issues a fresh call, and an
			// exception from apply reaches onError.
			return Observable.defer(() -> request.apply(service));
		}
	}
}
