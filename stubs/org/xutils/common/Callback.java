// Stands in for xUtils 3's org.xutils.common.Callback (not served): only the nested types the app uses.
package org.xutils.common;

/**
 * Callbacks of a request.
 */
public interface Callback {

	/** Answer of one request: success or error, then always finished. */
	interface CommonCallback<ResultType> extends Callback {
		void onSuccess(ResultType result);

		void onError(Throwable ex, boolean isOnCallback);

		void onCancelled(CancelledException cex);

		void onFinished();
	}

	/** A request that was cancelled. */
	class CancelledException extends RuntimeException {
	}
}
