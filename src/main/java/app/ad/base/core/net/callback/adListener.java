package app.ad.base.core.net.callback;

import app.ad.base.core.net.AdEvent2;

/**
 * Receives the answer to an HTTP request.
 */
public interface adListener {
    void onEvent(AdEvent2 event);
}
