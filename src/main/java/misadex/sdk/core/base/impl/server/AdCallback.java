package misadex.sdk.core.base.impl.server;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import app.ads.sdk.core.loader.util.error.AdError;

/**
 * Receives the outcome of an ad request. By default onFailure forwards to onError, which by
 * default does nothing, so an implementer can override either one.
 */
public interface AdCallback {

    void onSuccess(List<BaseAdInfo> ads);

    default void onFailure(AdError error) {
        onError(error);
    }

    default void onError(AdError error) {
    }
}
