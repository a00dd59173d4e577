/*
 * Loads one reward video ad and later starts its player. loadAd sends the request, and
 * loadScreenshots takes the first returned ad onto a background executor. prepareAssets then
 * checks the media cache for the asset image, icon, screenshots and video, and starts downloads
 * for whatever is missing. Four ready flags track these groups, and each one turns true when its
 * asset is cached, absent or not needed, or when its download finishes. When all four are true,
 * notifyIfAllReady stores a video cover and posts onAdLoadSuccess. showAd needs adInfo set by
 * prepareAssets; it registers the interaction listener in AdManager under the ad id and starts the
 * player activity.
 */
package adsdk.core.internal.impl.main.ad.reward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import adsdk.core.base.module.feature.util.file.FileUtils;
import adsdk.core.internal.impl.main.utils.TemplateChecker;
import app.ad.mimo.sdk.track.report.AdLogger;
import app.ads.loader.cache.media.download.MediaDownloadManager;
import app.ads.sdk.core.internal.config.AdInfoRegistry;
import app.ads.sdk.core.loader.util.AdExecutors;
import app.ads.sdk.core.loader.util.error.AdError;
import misadex.sdk.core.base.impl.server.AdCallback;
import misadex.sdk.core.base.impl.server.api.AdServerApi;
import misadex.sdk.core.base.impl.server.request.AdRequest;

/**
 * 广告api持有者
 */
public class RewardAdLoader {

    /**
     * Shared download manager, the same instance that getInstance hands out elsewhere; the
     * callbacks it sends are matched against this ad's urls.
     */
    public MediaDownloadManager adCache = app.ad.mimo.sdk.track.cache.loader.MediaCache.getInstance();

    /**
     * Load callbacks for the current request; each loadAd call replaces them, and every notify
     * path skips a null listener.
     */
    public RewardVideoAd.RewardVideoLoadListener mAdLoadListener;

    /**
     * Ad being loaded or shown, set by prepareAssets; buildIntent and getVideoFrame read it
     * without a null check.
     */
    public BaseAdInfo adInfo;

    /**
     * This flag and the next three are reset by loadAd. Each turns true when its asset is cached,
     * absent or not needed for the template, or when the download listener reports it loaded.
     */
    public boolean assetImageReady = false;

    public boolean videoReady = false;

    public boolean iconReady = false;

    // screenshot url -> download finished
    public final Map<String, Boolean> countDown = new HashMap<>();
    // screenshot url -> download succeeded
    public final Map<String, Boolean> pendingScreenshots = new HashMap<>();
    // screenshot url -> local path
    public final Map<String, String> screenshotPaths = new HashMap<>();

    /**
     * True when no screenshot is pending, or when every pending one has finished and at least one
     * succeeded.
     */
    public boolean screenshotsReady = false;

    /**
     * Built by buildIntent and started by showAd.
     */
    public Intent intent;

    /**
     * Derived from the first ad in loadScreenshots; prepareAssets reads it for the icon and
     * screenshot branches, so it must be set before prepareAssets runs.
     */
    public RewardTemplateType templateType;

    /**
     * Download listener currently attached to adCache, or null; holding it lets downloadAsset add
     * it only once and lets notifyIfAllReady and release detach it.
     */
    public AdCache adInfoRef;

    /**
     * Hands the ad's weight array to the load listener through reflection: a one-argument
     * JSONArray method is looked up on a class loaded by name and invoked on the listener. An ad
     * without weight data is only logged, and any reflection failure is caught and logged, so
     * asset preparation still follows.
     */
    public final void invokeDspWeight(BaseAdInfo adInfo) {
        if (adInfo.getDspWeight() == null) {
            AdLogger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 24),
                    HexDecryptUtils.decrypt(new byte[]{}, 43));
            return;
        }

        try {
            // The call is made only when the listener's class string contains the given marker;
            // listeners of other classes are left alone.
            if (!mAdLoadListener.getClass().toString()
                    .contains(Base64DecryptUtils.decrypt(new byte[]{}, 225))) {
                return;
            }
            Class clazz = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 76));
            Method method = clazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 39), JSONArray.class);
            method.setAccessible(true);
            method.invoke(mAdLoadListener, adInfo.getDspWeight());

        } catch (Exception e) {
            AdLogger.logError(HexDecryptUtils.decrypt(new byte[]{}, 41),
                    HexDecryptUtils.decrypt(new byte[]{}, 122), e);
        }
    }

    public final void loadScreenshots(final List<BaseAdInfo> adsData) {
        // The list is handled on the executor, so the request callback returns at once. Only the
        // first entry is used; a null or empty list or a null first entry reports ERROR_2001
        // through notifyLoadFailed on the executor thread.
        AdExecutors.executor.submit(new Runnable() {
            @Override
            public void run() {
                if (adsData != null && adsData.size() > 0) {
                    BaseAdInfo info = adsData.get(0);
                    if (info == null) {
                        AdError adErrorNew = new AdError(MimoAdError.ERROR_2001);
                        notifyLoadFailed(adErrorNew);
                        return;
                    }
                    if (mAdLoadListener != null) {
                        AdLogger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 3),
                                Base64DecryptUtils.decrypt(new byte[]{}, 212));
                        mAdLoadListener.onAdRequestSuccess();
                    }
                    // templateType must be computed here, before prepareAssets, because that
                    // method reads it.
                    templateType = RewardTemplateType.typeOf(info);
                    // The ad is recorded by id before asset preparation; showAd records it again
                    // after setting the launch activity.
                    AdInfoRegistry.recordLoad(info.getId(), info);
                    invokeDspWeight(info);
                    prepareAssets(info);
                } else {
                    AdError adErrorNew = new AdError(MimoAdError.ERROR_2001);
                    notifyLoadFailed(adErrorNew);
                }
            }
        });
    }

    /**
     * 下载素材资源
     */
    public final void downloadAsset(String url, boolean isUseMsa) {
        // The listener is attached lazily, so every missing asset in one prepareAssets call shares
        // one registration; each result arrives later through AdCache.
        if (adInfoRef == null) {
            adInfoRef = new AdCache();

            adCache.addListener(adInfoRef);
        }
        adCache.requestAd(url, isUseMsa);
    }

    /**
     * Templates whose type starts with the TEMPLATE_6 name get the newer player activity, and all
     * others the older one. The ad id goes in as an extra; it is the same id that keys AdManager's
     * listener and cover.
     */
    public final void buildIntent(Activity activity) {
        intent = TemplateChecker.isTemplateWithAssets(adInfo.getTemplateType()) ? new Intent(activity,
                RewardVideoAdActivityNew.class) :
                new Intent(activity, RewardVideoAdActivity.class);
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 182), adInfo.getId());
    }

    public void showAd(final Activity activity, final RewardVideoAd.RewardVideoInteractionListener listener) {
        try {
            // Without a loaded ad or an activity the call only logs a warning and returns. Any
            // exception further on is caught and logged, so the caller never sees an error.
            if (null == adInfo || null == activity) {
                AdLogger.logWarn(HexDecryptUtils.decrypt(new byte[]{}, 179),
                        HexDecryptUtils.decrypt(new byte[]{}, 244) + (adInfo == null)
                                + HexDecryptUtils.decrypt(new byte[]{}, 203) + (activity == null));
                return;
            }
            AdLogger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 154),
                    Base64DecryptUtils.decrypt(new byte[]{}, 121));
            adInfo.setLaunchActivity(activity);
            AdInfoRegistry.recordLoad(adInfo.getId(), adInfo);
            buildIntent(activity);

            // The map is written only when the stored listener differs by reference, so repeating
            // showAd with the same listener leaves it as it is.
            if (AdManager.getInstance().getListener(adInfo.getId()) != listener) {

                AdManager.getInstance().setListener(adInfo.getId(), listener);
            }
            // The listener is stored before the activity starts, so it is already in AdManager
            // when the activity is launched.
            activity.startActivity(intent);
        } catch (Exception e) {
            AdLogger.logException(Base64DecryptUtils.decrypt(new byte[]{}, 170),
                    HexDecryptUtils.decrypt(new byte[]{}, 204), e);
        }
    }

    /**
     * 素材准备
     */
    public final void prepareAssets(BaseAdInfo adInfo) {
        // Stored first because notifyIfAllReady and the AdCache callbacks compare urls against
        // this field.
        this.adInfo = adInfo;

        String assetImageUrl = adInfo.getAssetImageUrl();
        // No image url counts as ready. A cached path is used at once; otherwise the flag stays
        // false until AdCache.onAdLoaded reports this url.
        if (!TextUtils.isEmpty(assetImageUrl)) {

            String localPath = adCache.getCachedAd(assetImageUrl, adInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(localPath)) {

                AdLogger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 24));
                downloadAsset(assetImageUrl, adInfo.isUseMsaDiskLruCache());
            } else {

                AdLogger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 42));
                adInfo.setImgLocalPath(localPath);
                assetImageReady = true;
            }
        } else {
            assetImageReady = true;
        }

        // The icon is fetched for templates without assets, and for asset templates whose type
        // asks for the app icon. Example: an asset template whose type needs no icon sets
        // iconReady without touching the cache.
        if (!TemplateChecker.isTemplateWithAssets(adInfo.getTemplateType())
                || templateType.isNeedDownloadAppIconResource()) {

            String iconUrl = adInfo.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {

                String localPath = adCache.getCachedAd(iconUrl, adInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(localPath)) {

                    AdLogger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 0));
                    downloadAsset(iconUrl, adInfo.isUseMsaDiskLruCache());
                } else {

                    AdLogger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 221));
                    adInfo.setIconLocalPath(localPath);
                    iconReady = true;
                }
            } else {
                iconReady = true;
            }
        } else {
            iconReady = true;
        }

        // Screenshots count only for asset templates of type TEMPLATE_6 or TEMPLATE_6_HORIZONTAL.
        // The three maps are cleared so that entries from a previous ad cannot count, and blank
        // urls are skipped.
        if (TemplateChecker.isTemplateWithAssets(adInfo.getTemplateType())
                && (templateType == RewardTemplateType.TEMPLATE_6
                || templateType == RewardTemplateType.TEMPLATE_6_HORIZONTAL)) {

            pendingScreenshots.clear();
            countDown.clear();
            screenshotPaths.clear();
            for (String url : adInfo.getAppScreenshotUrls()) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }

                String localPath = adCache.getCachedAd(url, adInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(localPath)) {
                    // A missing screenshot starts as unfinished in countDown and unsuccessful in
                    // pendingScreenshots; the listener later marks it finished and records the
                    // outcome.
                    pendingScreenshots.put(url, Boolean.FALSE);
                    countDown.put(url, Boolean.FALSE);
                    AdLogger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 237));
                    downloadAsset(url, adInfo.isUseMsaDiskLruCache());
                } else {
                    AdLogger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 48));
                    screenshotPaths.put(url, localPath);
                }
            }

            // Example: three urls all cached leave countDown empty, so this returns true with
            // three paths. If two are cached and one is missing, the flag waits for the listener
            // to report the third.
            if (checkScreenshotsDone()) {
                adInfo.setAppScreenshotsLocalPath(screenshotPaths);
                screenshotsReady = true;
            }
        } else {
            screenshotsReady = true;
        }


        // Only video ads need the local video; for any other ad the flag is set straight away.
        if (adInfo.isVideoAd()) {

            String videoUrl = adInfo.getVideoUrl();
            String localPath = adCache.getCachedAd(videoUrl, adInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(localPath)) {
                AdLogger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 88));
                downloadAsset(videoUrl, adInfo.isUseMsaDiskLruCache());
            } else {

                AdLogger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 132));
                adInfo.setVideoLocalPath(localPath);
                videoReady = true;
            }
        } else {
            videoReady = true;
        }

        // Reached even while downloads are pending. It does nothing until all four flags are true,
        // and AdCache calls it again after each load.
        notifyIfAllReady();
    }

    public final void notifyIfAllReady() {
        // The listener is detached before the cover is taken. getVideoFrame returns null when
        // there is no local video, and setVideoCover ignores null, so such ads store no cover.
        if (assetImageReady && videoReady && iconReady && screenshotsReady) {
            if (adInfoRef != null) {
                adCache.removeListener(adInfoRef);
                adInfoRef = null;
            }
            AdManager.getInstance().setVideoCover(adInfo.getId(), getVideoFrame());
            scheduleAssetsReady();
        }
    }

    /**
     * True when nothing was pending or at least one pending screenshot downloaded. Example:
     * {a:false, b:true} gives true, {a:false} gives false.
     */
    public final boolean anyScreenshotReady() {
        if (pendingScreenshots.isEmpty()) {
            return true;
        }
        for (Map.Entry<String, Boolean> entry : pendingScreenshots.entrySet()) {
            Boolean value = entry.getValue();
            if (value != null && value) {
                return true;
            }
        }
        return false;
    }

    /**
     * False while any tracked url still maps to false (unfinished); a null value counts as
     * finished. Example: {a:true, b:false} gives false.
     */
    public final boolean checkScreenshotsDone() {
        if (countDown.isEmpty()) {
            return true;
        }
        for (Map.Entry<String, Boolean> entry : countDown.entrySet()) {
            Boolean value = entry.getValue();
            if (value != null && !value) {
                return false;
            }
        }
        return true;
    }

    public final void scheduleAssetsReady() {
        // The success callback goes through AdLogger.post instead of running on the caller's
        // thread, which may be the executor or a download callback.
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                notifyAssetsReady();
            }
        });
    }

    public final void notifyAssetsReady() {
        AdLogger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 164),
                HexDecryptUtils.decrypt(new byte[]{}, 114));
        if (mAdLoadListener != null) {
            mAdLoadListener.onAdLoadSuccess();
        }

    }

    public final void notifyLoadFailed(AdError adErrorNew) {
        // Called directly from the executor and from the request callback, and through
        // onLoadError's post when a download fails; it logs the code and message and then forwards
        // both.
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 174) + adErrorNew.getErrorCode()
                + HexDecryptUtils.decrypt(new byte[]{}, 74) + adErrorNew.getErrorMessage();
        AdLogger.logWarn(HexDecryptUtils.decrypt(new byte[]{}, 203), msg);
        if (mAdLoadListener != null) {
            mAdLoadListener.onAdLoadFailed(adErrorNew.getErrorCode(), adErrorNew.getErrorMessage());
        }
    }

    /**
     * 加载广告
     *
     * @param id       ,广告id
     * @param listener ,广告回调
     */
    public void loadAd(String id, RewardVideoAd.RewardVideoLoadListener listener) {
        // Asks for one ad (type 1) at position "0" for the given tag id.
        int count = 1;
        String offset = "0";

        this.mAdLoadListener = listener;


        // The flags are reset so that readiness left from an earlier load cannot trigger success
        // for this one; adInfo and the screenshot maps are replaced later in prepareAssets.
        assetImageReady = false;
        videoReady = false;
        iconReady = false;
        screenshotsReady = false;

        AdRequest adData = new AdRequest();
        adData.adType = count;
        adData.tagId = id;
        adData.adPosition = String.valueOf(offset);
        // Success goes to loadScreenshots, which moves the work onto the executor; errors go
        // straight to notifyLoadFailed on the callback's thread.
        adData.callback = new AdCallback() {
            @Override
            public void onSuccess(List<BaseAdInfo> data) {

                loadScreenshots(data);
            }

            @Override
            public void onError(AdError error) {
                notifyLoadFailed(error);
            }
        };
        AdServerApi.getInstance().request(adData);

    }

    /**
     * 释放资源
     */
    public void release() {
        // Removes this ad's listener and cover from AdManager and detaches from the download
        // manager; the load listener and the flags are kept.
        if (adInfo != null) {
            AdManager.getInstance().release(adInfo.getId());
        }
        if (adInfoRef != null) {
            adCache.removeListener(adInfoRef);
            adInfoRef = null;
        }
    }


    /**
     * Download callbacks from the shared manager, each matched by url against the current adInfo.
     * onAdReady treats its url as failed and clears the matching flag; onAdLoaded marks it ready
     * and stores the cached path.
     */
    public class AdCache implements MediaDownloadManager.Listener {

        @Override
        public void onAdReady(String url) {
            AdLogger.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 166),
                    Base64DecryptUtils.decrypt(new byte[]{}, 162) + url);

            if (adInfo != null) {
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                    assetImageReady = false;
                } else if (TextUtils.equals(url, adInfo.getIconUrl())) {
                    iconReady = false;
                } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                    videoReady = false;
                } else if (countDown.containsKey(url)) {
                    countDown.put(url, Boolean.TRUE);
                    pendingScreenshots.put(url, Boolean.FALSE);
                    if (checkScreenshotsDone()) {
                        screenshotsReady = anyScreenshotReady();
                    }
                    if (screenshotsReady) {
                        adInfo.setAppScreenshotsLocalPath(screenshotPaths);
                        notifyIfAllReady();
                    }
                }
            }
            // A failed image, video or icon always ends the load with ERROR_3000. A failed
            // screenshot does so only once all screenshots are finished and none succeeded. The
            // listener is then detached and cleared so that no further callbacks arrive.
            if (adInfo != null && (TextUtils.equals(url, adInfo.getAssetImageUrl())
                    || TextUtils.equals(url, adInfo.getVideoUrl())
                    || TextUtils.equals(url, adInfo.getIconUrl())
                    || (countDown.containsKey(url) && checkScreenshotsDone() && !screenshotsReady))) {
                onLoadError(new AdError(MimoAdError.ERROR_3000));
                adCache.removeListener(this);
                adInfoRef = null;
            }
        }

        @Override
        public void onAdLoaded(String url) {
            // notifyIfAllReady runs after every callback, including those for urls this ad does
            // not use, and acts only when all flags are true.
            AdLogger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 82));
            if (adInfo != null) {
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                    assetImageReady = true;
                    adInfo.setImgLocalPath(adCache.getCachedAd(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, adInfo.getIconUrl())) {
                    iconReady = true;
                    adInfo.setIconLocalPath(adCache.getCachedAd(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                    videoReady = true;
                    adInfo.setVideoLocalPath(adCache.getCachedAd(url, adInfo.isUseMsaDiskLruCache()));
                } else if (countDown.containsKey(url)) {
                    countDown.put(url, Boolean.TRUE);
                    pendingScreenshots.put(url, Boolean.TRUE);
                    screenshotPaths.put(url, adCache.getCachedAd(url, adInfo.isUseMsaDiskLruCache()));
                    // screenshotsReady turns true only when no tracked screenshot is still
                    // unfinished; the paths collected so far are then handed to the ad.
                    if (checkScreenshotsDone()) {
                        screenshotsReady = true;
                        adInfo.setAppScreenshotsLocalPath(screenshotPaths);
                    }
                }
            }

            notifyIfAllReady();
        }
    }


    public final void onLoadError(final AdError adError) {
        // Download failures are posted the same way as success, so both callbacks go through
        // AdLogger.post.
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                notifyLoadFailed(adError);
            }
        });
    }

    /**
     * Takes the cover from near the end of the video. The duration in milliseconds is multiplied
     * by 1000 because getFrameAtTime expects microseconds: 15000 ms becomes 15,000,000 µs. An
     * unparseable duration leaves 0, the start. Any read failure returns null.
     */
    public final Bitmap getVideoFrame() {
        String path = adInfo.getVideoLocalPath();
        if (!FileUtils.exists(path)) return null;
        Bitmap bitmap = null;
        try {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(path);

            String durationStr = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long duration = 0;
            try {

                duration = Long.parseLong(durationStr);
            } catch (Exception e) {
                // unknown duration: take the frame at the start
            }
            bitmap = media.getFrameAtTime(duration * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            AdLogger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 64),
                    HexDecryptUtils.decrypt(new byte[]{}, 85));
            media.release();
        } catch (Exception e) {
            // no cover frame when the video can't be read
        }
        return bitmap;
    }
}
