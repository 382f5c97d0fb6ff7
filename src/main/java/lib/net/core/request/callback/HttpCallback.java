package lib.net.core.request.callback;

/**
 * Answer of an {@code HttpHelper} request, delivered on the main thread.
 */
public interface HttpCallback<T> {

	/** The server answered with success; the body parsed into the requested type. */
	void outputSuccess(T result);

	/** The server answered with an error status; the argument is the answer's body. */
	void outputError(Object error);

	/** The request failed: no answer, or a body that does not parse. The argument is the exception. */
	void resFailure(Object resFailureResult);
}
