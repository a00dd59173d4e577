package sdk.ads.core.internal.impl.request.base;

import android.content.Context;

import app.ads.loader.cache.sdk.net.model.HttpResponse;
import app.ads.loader.core.sdk.cache.http.JsonResponse;

/**
 * The SDK's request base ({@link app.ads.loader.cache.sdk.net.model.BaseRequest}) for the config request: its
 * answer wrapped as a ServerResponse, and performRequest = load with the result as a RequestResult.
 */
public abstract class BaseConfigRequest<T extends JsonResponse> extends app.ads.loader.cache.sdk.net.model.BaseRequest<T> {
    public final String url;

    public BaseConfigRequest(String url) {
        super(url);
        this.url = url;
    }

    @Override
    public final void onResponse(HttpResponse httpResponse, long costTime) {
        onResponse(httpResponse == null ? null : new ServerResponse(httpResponse), costTime);
    }

    public void onResponse(ServerResponse response, long costTime) {
    }

    public final RequestResult<T> performRequest(Context context, String hostAct, String ads) {
        return new RequestResult<>(load(context, hostAct, ads));
    }
}
