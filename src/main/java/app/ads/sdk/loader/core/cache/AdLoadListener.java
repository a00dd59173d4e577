/*
 * Callback pair for one ad request: the queue calls it on a pool thread with either the parsed ads
 * or an error.
 */
package app.ads.sdk.loader.core.cache;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import app.ads.sdk.core.loader.util.error.AdError;

public interface AdLoadListener {

    void onAdLoaded(List<BaseAdInfo> ads);

    void onAdFailed(AdError error);
}
