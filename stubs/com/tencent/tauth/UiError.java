// Stands in for the QQ Connect SDK's UiError (com.tencent.tauth, not served).
package com.tencent.tauth;

/**
 * A failed QQ request.
 */
public class UiError {
}
