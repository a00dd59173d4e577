package app.ads.sdk.loader.core.cache.request;

import app.ads.sdk.loader.core.cache.model.Placeholder;

public interface AdLoader {

    void adIds(Placeholder adData);

}
