package app.ad.base.core.net.callback;

import app.ad.base.core.net.HttpResult;

/**
 * Receives the answer to an HTTP request.
 */
public interface HttpCallback {
    void onEvent(HttpResult event);
}
