/*
 * Reads the inherited first and second fields of NameValuePair as a key and a value.
 */
package app.ad.mimo.sdk.track.common.model;

import app.ads.loader.core.sdk.cache.http.NameValuePair;

public class KeyValuePair extends NameValuePair {

    public KeyValuePair(String key, String value) {
        super(key, value);
    }

    public String getKey() {
        return first;
    }

    public String getValue() {
        return second;
    }
}
