package sdk.ads.core.internal.impl.request.base;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import app.ads.loader.cache.sdk.net.model.HttpResponse;
import app.ads.loader.core.sdk.cache.http.JsonResponse;

/**
 * The SDK's request base ({@link app.ads.loader.cache.sdk.net.model.BaseRequest}) under the names the config
 * request uses: buildRequest = createRequest, load(String) = parse, getKey = getBaseUrl, performRequest = load.
 */
public abstract class FeedAdManager<T extends JsonResponse> extends app.ads.loader.cache.sdk.net.model.BaseRequest<T> {
    public final String url;

    public FeedAdManager(String url) {
        super(url);
        this.url = url;
    }

    public abstract HttpRequest buildRequest();

    public abstract T load(String body);

    public abstract String getKey();

    @Override
    public final HttpRequest createRequest() {
        return buildRequest();
    }

    @Override
    public final T parse(String body) {
        return load(body);
    }

    @Override
    public final String getBaseUrl() {
        return getKey();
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
