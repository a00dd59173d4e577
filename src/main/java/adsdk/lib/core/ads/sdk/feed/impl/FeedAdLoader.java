/*
 * Loads one feed ad and caches its media. loadAd sends the request, setAdInfo stores the first
 * result and reports request success, and cacheAssets checks the media cache for the image and,
 * for video ads, the video. Two flags, loading for the image and showPopupInternal for the video,
 * turn true when the asset is cached, absent or downloaded. checkReadyState posts
 * onAdResourceCached when both are true and detaches the download listener. Showing, view
 * creation, visibility and release are delegated to a FeedAdPresenter together with the stored ad.
 */
package adsdk.lib.core.ads.sdk.feed.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;

import adsdk.core.internal.common.base.feed.template.FeedAdPresenter;
import app.ad.mimo.sdk.track.report.AdLogger;
import app.ads.loader.cache.media.download.MediaDownloadManager;
import app.ads.sdk.core.loader.util.error.AdError;
import misadex.sdk.core.base.impl.server.AdCallback;
import misadex.sdk.core.base.impl.server.api.AdServerApi;
import misadex.sdk.core.base.impl.server.request.AdRequest;

public class FeedAdLoader {
    /**
     * True once the image is available locally or the ad has none; reset by loadAd.
     */
    public boolean loading = false;
    /**
     * Ad from the last successful request; download callbacks compare urls against it.
     */
    public BaseAdInfo feedAds;
    /**
     * Load listener set by loadAd; each report copies it to a local and skips null.
     */
    public FeedAd.FeedLoadListener activityPosition;
    /**
     * Download listener registered with the shared manager, or null; one instance serves both the
     * image and the video.
     */
    public AdEvent2 lastPosition;
    /**
     * True once the video is available locally or the ad is not a video ad; reset by loadAd.
     */
    public boolean showPopupInternal = false;
    public MediaDownloadManager adContainers = app.ad.mimo.sdk.track.cache.loader.MediaCache.getInstance();
    public FeedAdPresenter adIds = new FeedAdPresenter();

    /**
     * onAdReady treats its url as failed: for the image or video it posts ERROR_3000 and detaches,
     * while other urls are only logged. Neither flag changes here.
     */
    public class AdEvent2 implements MediaDownloadManager.Listener {
        @Override
        public void onAdReady(String url) {
            AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 10),
                    Base64DecryptUtils.decrypt(new byte[]{}, 108) + url);
            if (feedAds != null) {
                if (TextUtils.equals(url, feedAds.getAssetImageUrl()) || TextUtils.equals(url, feedAds.getVideoUrl())) {
                    reportErrorAsync(new AdError(MimoAdError.ERROR_3000));
                    adContainers.removeListener(this);
                    lastPosition = null;
                }
            }
        }

        @Override
        public void onAdLoaded(String url) {
            AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 43), new Object[]{});
            if (feedAds != null) {
                // Each matched url sets its flag and stores the cached path; checkReadyState then
                // runs after every callback.
                if (TextUtils.equals(url, feedAds.getAssetImageUrl())) {
                    loading = true;
                    feedAds.setImgLocalPath(adContainers.getCachedAd(url, feedAds.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, feedAds.getVideoUrl())) {
                    showPopupInternal = true;
                    feedAds.setVideoLocalPath(adContainers.getCachedAd(url, feedAds.isUseMsaDiskLruCache()));
                }
            }
            checkReadyState();
        }
    }

    // Fires once both the image and the video (if any) are available locally.
    public final void checkReadyState() {
        // Example: image cached and video still downloading leaves loading true and
        // showPopupInternal false, so nothing happens until onAdLoaded reports the video url. When
        // both were cached up front, no listener was added and lastPosition is null here.
        if (loading && showPopupInternal) {
            postResourceCached();
            adContainers.removeListener(lastPosition);
            lastPosition = null;
        }
    }

    public final void postResourceCached() {
        // Success goes through AdLogger.post rather than the thread of the download callback or
        // the request.
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                notifyResourceCached();
            }
        });
    }

    public final void reportErrorAsync(final AdError error) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                reportLoadError(error);
            }
        });
    }

    /**
     * Called directly by the request callback, and through reportErrorAsync for download failures.
     */
    public final void reportLoadError(AdError error) {
        FeedAd.FeedLoadListener listener = activityPosition;
        if (listener != null) {
            listener.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    public final void notifyResourceCached() {
        FeedAd.FeedLoadListener listener = activityPosition;
        if (listener != null) {
            listener.onAdResourceCached();
        }
    }

    public final void setAdInfo(BaseAdInfo info) {
        feedAds = info;
        // Request success is reported before caching starts, so it comes before onAdResourceCached
        // or a download failure for this ad.
        notifyRequestSuccess();
        cacheAssets(info);
    }

    public final void notifyRequestSuccess() {
        FeedAd.FeedLoadListener listener = activityPosition;
        if (listener != null) {
            listener.onAdRequestSuccess();
        }
    }

    // Uses already cached files where possible, otherwise starts caching the missing ones.
    public final void cacheAssets(BaseAdInfo info) {
        String imgUrl = info.getAssetImageUrl();
        // No image url counts as loaded. A cached path is used at once; otherwise the flag waits
        // for onAdLoaded on this url.
        if (!TextUtils.isEmpty(imgUrl)) {
            String localPath = adContainers.getCachedAd(imgUrl, info.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(localPath)) {
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 176), new Object[]{});
                cacheAsset(imgUrl, info.isUseMsaDiskLruCache());
            } else {
                AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 219), new Object[]{});
                info.setImgLocalPath(localPath);
                loading = true;
            }
        } else {
            loading = true;
        }
        // Only video ads wait for the video; any other ad sets the flag at once.
        if (info.isVideoAd()) {
            String videoUrl = info.getVideoUrl();
            String localPath = adContainers.getCachedAd(videoUrl, info.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(localPath)) {
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 192), new Object[]{});
                cacheAsset(videoUrl, info.isUseMsaDiskLruCache());
            } else {
                AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 94), new Object[]{});
                info.setVideoLocalPath(localPath);
                showPopupInternal = true;
            }
        } else {
            showPopupInternal = true;
        }
        // May post readiness straight away when both assets were already cached.
        checkReadyState();
    }

    public final void cacheAsset(String assetUrl, boolean useMsaDiskLruCache) {
        // The listener is added only once; later missing assets reuse it until checkReadyState or
        // a failure clears it.
        if (lastPosition == null) {
            lastPosition = new AdEvent2();
            adContainers.addListener(lastPosition);
        }
        adContainers.requestAd(assetUrl, useMsaDiskLruCache);
    }

    public void setVisibleState(boolean visible) {
        adIds.setVisibleState(visible);
    }

    public void loadAd(String adId, FeedAd.FeedLoadListener listener) {
        AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 162), new Object[]{});
        activityPosition = listener;
        // Flags are reset but feedAds is not, so until the new response arrives, download
        // callbacks still match the previous ad's urls.
        loading = false;
        showPopupInternal = false;
        AdRequest nativeRequest = new AdRequest();
        // One ad (type 1) at position "0", the same request shape the reward loader uses.
        nativeRequest.adType = 1;
        nativeRequest.tagId = adId;
        nativeRequest.adPosition = String.valueOf(0);
        nativeRequest.callback = new AdCallback() {
            @Override
            public void onSuccess(List<BaseAdInfo> adInfos) {
                // An empty or null list, or a null first ad, reports ERROR_2001 directly on the
                // callback's thread.
                if (adInfos == null || adInfos.size() <= 0) {
                    reportLoadError(new AdError(MimoAdError.ERROR_2001));
                    return;
                }
                BaseAdInfo baseAdInfo = adInfos.get(0);
                if (baseAdInfo == null) {
                    reportLoadError(new AdError(MimoAdError.ERROR_2001));
                    return;
                }
                AdLogger.info(Base64DecryptUtils.decrypt(new byte[]{}, 173),
                        Base64DecryptUtils.decrypt(new byte[]{}, 42));
                setAdInfo(baseAdInfo);
            }

            @Override
            public void onFailure(AdError adError) {
                AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 72),
                        Base64DecryptUtils.decrypt(new byte[]{}, 165) + adError.getErrorCode());
                reportLoadError(adError);
            }
        };
        AdServerApi.getInstance().request(nativeRequest);
    }

    public View getAdView() {
        if (adIds != null) {
            return adIds.getAdView(feedAds);
        }
        return null;
    }

    public void showAd(Activity activity, ViewGroup parent, FeedAd.FeedInteractionListener listener) {
        // Passes the current feedAds, which is null until a request has succeeded.
        adIds.showAd(activity, parent, feedAds, listener);
    }

    public void release() {
        if (adIds != null) {
            adIds.release();
        }
    }
}
