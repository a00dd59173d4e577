package sdk.ads.core.internal.impl.request.base;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import app.ads.loader.cache.sdk.net.model.AdApiHolder;
import app.ads.loader.core.sdk.cache.http.AdCache;

/**
 * The SDK's request base ({@link app.ads.loader.cache.sdk.net.model.FeedAdManager}) under the names the config
 * request uses: buildRequest = createRequest, load(String) = parse, getKey = getBaseUrl, performRequest = load.
 */
public abstract class BaseConfigRequest<T extends AdCache> extends app.ads.loader.cache.sdk.net.model.FeedAdManager<T> {
    public final String url;

    public BaseConfigRequest(String url) {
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
    public final void onResponse(AdApiHolder httpResponse, long costTime) {
        onResponse(httpResponse == null ? null : new ServerResponse(httpResponse), costTime);
    }

    public void onResponse(ServerResponse response, long costTime) {
    }

    public final RequestResult<T> performRequest(Context context, String hostAct, String ads) {
        return new RequestResult<>(load(context, hostAct, ads));
    }
}
