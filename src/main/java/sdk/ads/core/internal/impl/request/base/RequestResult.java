package sdk.ads.core.internal.impl.request.base;

import app.ads.loader.cache.sdk.net.model.LoadResult;

/** The request base's result ({@link LoadResult}) under the config request's names. */
public class RequestResult<T> extends LoadResult<T> {
    public RequestResult(LoadResult<T> result) {
        super(result.data, result.error);
    }

    public boolean isSuccessful() {
        return isSuccess();
    }

    public T getResult() {
        return data;
    }
}
