package misadex.sdk.core.base.impl.server.api;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import app.ads.sdk.core.loader.cache.AdApiHolder;
import app.ads.sdk.core.loader.util.error.AdError;
import app.ads.sdk.loader.core.cache.AdLoadListener;
import app.ads.sdk.loader.core.cache.model.Placeholder;
import misadex.sdk.core.base.impl.server.request.AdRequest;

// A loader's ad request, put on the SDK's request queue.
public final class AdServerApi {
    private static final AdServerApi INSTANCE = new AdServerApi();
    private final AdApiHolder queue = new AdApiHolder();

    public static AdServerApi getInstance() {
        return INSTANCE;
    }

    public void request(final AdRequest request) {
        Placeholder record = new Placeholder();
        record.adIds = request.tagId;
        record.activityPosition = request.adType;
        record.feedAds = request.adPosition;
        record.lastPosition = new AdLoadListener() {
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
