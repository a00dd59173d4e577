package app.ad.mimo.sdk.track.common.model;

import app.ads.loader.core.sdk.cache.http.AppContextHolder;

public class KeyValuePair extends AppContextHolder {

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
