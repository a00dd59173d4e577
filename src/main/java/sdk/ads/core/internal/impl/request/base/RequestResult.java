package sdk.ads.core.internal.impl.request.base;

import app.ads.loader.cache.sdk.net.model.AdEvent2;

/** The request base's result ({@link AdEvent2}) under the config request's names. */
public class RequestResult<T> extends AdEvent2<T> {
    public RequestResult(AdEvent2<T> result) {
        super(result.data, result.error);
    }

    public boolean isSuccessful() {
        return isSuccess();
    }

    public T getResult() {
        return data;
    }
}
