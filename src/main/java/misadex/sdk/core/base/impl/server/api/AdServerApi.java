/*
 * Process-wide singleton that copies an AdRequest into an AdRequestInfo record and submits the
 * record to its own AdRequestQueue. The record's listener sends a loaded ad list to the request
 * callback's onSuccess and a failure to its onFailure.
 */
package misadex.sdk.core.base.impl.server.api;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import app.ads.sdk.core.loader.cache.AdRequestQueue;
import app.ads.sdk.core.loader.util.error.AdError;
import app.ads.sdk.loader.core.cache.AdLoadListener;
import app.ads.sdk.loader.core.cache.model.AdRequestInfo;
import misadex.sdk.core.base.impl.server.request.AdRequest;

// A loader's ad request, put on the SDK's request queue.
public final class AdServerApi {
    private static final AdServerApi INSTANCE = new AdServerApi();
    private final AdRequestQueue queue = new AdRequestQueue();

    public static AdServerApi getInstance() {
        return INSTANCE;
    }

    /**
     * request.callback is read only when the queue reports back. A null callback therefore raises
     * an error at that moment, not at submission.
     */
    public void request(final AdRequest request) {
        AdRequestInfo record = new AdRequestInfo();
        record.tagId = request.tagId;
        record.adType = request.adType;
        record.adPosition = request.adPosition;
        record.listener = new AdLoadListener() {
            @Override
            public void onAdLoaded(List<BaseAdInfo> ads) {
                request.callback.onSuccess(ads);
            }

            @Override
            public void onAdFailed(AdError error) {
                request.callback.onFailure(error);
            }
        };
        queue.submitAd(record);
    }
}
