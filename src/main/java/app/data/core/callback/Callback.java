/*
 * Hands a RequestConfig and a Request to an implementer in one call.
 */
package app.data.core.callback;

import app.data.core.config.Request;
import app.data.core.config.RequestConfig;

public interface Callback {
    void onResponse(RequestConfig call, Request response);
}
