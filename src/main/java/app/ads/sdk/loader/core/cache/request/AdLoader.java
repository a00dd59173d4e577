/*
 * Contract for starting an ad load from request info.
 */
package app.ads.sdk.loader.core.cache.request;

import app.ads.sdk.loader.core.cache.model.AdRequestInfo;

public interface AdLoader {

    void load(AdRequestInfo adData);

}
