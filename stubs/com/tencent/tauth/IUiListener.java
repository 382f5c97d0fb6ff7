// Stands in for the QQ Connect SDK's IUiListener (com.tencent.tauth, not served).
package com.tencent.tauth;

/**
 * Answer of a QQ request.
 */
public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();

	void onWarning(int code);
}
