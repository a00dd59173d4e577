/*
 * Loads and shows a splash ad. loadAd clears the container, sends a type-1 request for the given
 * id at position 0 through AdServerApi, and passes the result to handleAdList or handleError. The
 * first ad's image is taken from the download cache when present. Otherwise an inner listener is
 * registered and the image is requested, and the matching download event either shows the ad or
 * reports error 3000. showAd tells the listener the ad loaded before handing it to the presenter
 * with the container. release destroys the presenter and drops any pending download listener.
 */
package misadex.sdk.core.base.impl.splash.loader;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;

import app.ads.loader.cache.media.download.MediaDownloadManager;
import app.ads.sdk.core.loader.util.error.AdError;
import app.core.core.core.core.splash.ad.SplashAdPresenter;
import misadex.sdk.core.base.impl.server.request.AdRequest;
import misadex.sdk.core.base.impl.server.api.AdServerApi;
import app.ad.mimo.sdk.track.report.AdLogger;
import misadex.sdk.core.base.impl.server.AdCallback;

public class SplashAdLoader {

    /**
     * Download listener tied to one ad. It acts only on events whose URL equals that ad's image
     * URL, then unregisters itself and clears downloadListener, so only one outcome is handled per
     * download.
     */
    public class AppContextHolder implements MediaDownloadManager.Listener {

        public BaseAdInfo adInfo2;

        public AppContextHolder(BaseAdInfo adInfo) {
            this.adInfo2 = adInfo;
        }

        @Override
        public void onAdReady(String str) {
            String message = HexDecryptUtils.decrypt(new byte[]{}, 65) + str;
            AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 69), message);
            BaseAdInfo baseAdInfo = this.adInfo2;
            // A matching onAdReady event is handled as a failed image load and reported with error
            // 3000.
            if (baseAdInfo != null && TextUtils.equals(str, baseAdInfo.getAssetImageUrl())) {
                SplashAdLoader.this.notifyLoadFailed(new AdError(MimoAdError.ERROR_3000));
                SplashAdLoader.this.downloadManager.removeListener(this);
                SplashAdLoader.this.downloadListener = null;
            }
        }

        @Override
        public void onAdLoaded(String str) {
            AdLogger.info(Base64DecryptUtils.decrypt(new byte[]{}, 237));
            BaseAdInfo baseAdInfo = this.adInfo2;
            if (baseAdInfo != null && TextUtils.equals(str, baseAdInfo.getAssetImageUrl())) {
                // Looks up the local path of the finished download in the cache and stores it on
                // the ad before showing it.
                this.adInfo2.setImgLocalPath(SplashAdLoader.this.downloadManager.getCachedAd(str, this.adInfo2.isUseMsaDiskLruCache()));
                SplashAdLoader.this.showAd(this.adInfo2);
                SplashAdLoader.this.downloadManager.removeListener(this);
                SplashAdLoader.this.downloadListener = null;
            }
        }
    }

    /**
     * Listeners added to this manager are removed either by the inner listener after a matching
     * event or by release.
     */
    public MediaDownloadManager downloadManager = app.ad.mimo.sdk.track.cache.loader.MediaCache.getInstance();
    public SplashAdPresenter presenter = new SplashAdPresenter();
    public ViewGroup container;
    public SplashAd.SplashAdListener listener;
    /**
     * Set while an image download is pending for the current ad, and null otherwise.
     */
    public AppContextHolder downloadListener;

    /**
     * Logs the error code and message, then forwards them to the listener if there is one. With no
     * listener, the failure is only logged.
     */
    public final void notifyLoadFailed(AdError adError) {
        String message = HexDecryptUtils.decrypt(new byte[]{}, 170)
                + adError.getErrorCode()
                + HexDecryptUtils.decrypt(new byte[]{}, 65)
                + adError.getErrorMessage();
        AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 107), message);
        if (this.listener != null) {
            this.listener.onAdLoadFailed(adError.getErrorCode(), adError.getErrorMessage());
        }
    }

    public final void loadImage(BaseAdInfo baseAdInfo) {
        String assetImageUrl = baseAdInfo.getAssetImageUrl();
        String localPath = this.downloadManager.getCachedAd(assetImageUrl, baseAdInfo.isUseMsaDiskLruCache());
        // A non-empty cached path means the image is already on disk, so the ad is shown at once
        // with no download.
        if (!TextUtils.isEmpty(localPath)) {
            AdLogger.info(Base64DecryptUtils.decrypt(new byte[]{}, 147));
            baseAdInfo.setImgLocalPath(localPath);
            showAd(baseAdInfo);
            return;
        }
        AdLogger.info(Base64DecryptUtils.decrypt(new byte[]{}, 219));
        // Not cached yet: wait for the downloader to report back
        this.downloadListener = new AppContextHolder(baseAdInfo);
        // The listener is added before requestAd, so a download that finishes quickly still
        // reaches it.
        this.downloadManager.addListener(this.downloadListener);
        this.downloadManager.requestAd(assetImageUrl, baseAdInfo.isUseMsaDiskLruCache());
    }

    public final void handleError(AdError adError) {
        notifyLoadFailed(adError);
    }

    public final void handleAdList(List<BaseAdInfo> list) {
        // A null or empty list, or a null first entry, is reported as error 2001. Only the first
        // ad in the list is used.
        if (list == null || list.size() <= 0) {
            notifyLoadFailed(new AdError(MimoAdError.ERROR_2001));
            return;
        }
        BaseAdInfo baseAdInfo = list.get(0);
        if (baseAdInfo != null) {
            loadImage(baseAdInfo);
        } else {
            notifyLoadFailed(new AdError(MimoAdError.ERROR_2001));
        }
    }

    public final void showAd(BaseAdInfo baseAdInfo) {
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
        this.presenter.show(baseAdInfo, this.container, this.listener);
    }

    public void loadAd(ViewGroup viewGroup, String id, SplashAd.SplashAdListener listener) {
        AdLogger.info(Base64DecryptUtils.decrypt(new byte[]{}, 32));
        // The container is stored before the removal is posted, because the posted task reads this
        // field when it runs.
        this.container = viewGroup;
        // Clear the container on the UI thread before a new ad is shown
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                SplashAdLoader.this.container.removeAllViews();
            }
        });
        this.listener = listener;
        AdRequest adRequest = new AdRequest();
        // Splash requests always use type 1 and position "0", and the given id becomes the tagId.
        adRequest.adType = 1;
        adRequest.tagId = id;
        adRequest.adPosition = String.valueOf(0);
        adRequest.callback = new AdCallback() {
            @Override
            public void onSuccess(List<BaseAdInfo> list) {
                AdLogger.debug(HexDecryptUtils.decrypt(new byte[]{}, 91),
                        HexDecryptUtils.decrypt(new byte[]{}, 60));
                SplashAdLoader.this.handleAdList(list);
            }

            @Override
            public void onFailure(AdError adError) {
                String message = HexDecryptUtils.decrypt(new byte[]{}, 188) + adError.getErrorCode();
                AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 19), message);
                SplashAdLoader.this.handleError(adError);
            }
        };
        // The answer arrives later through the callback above, either as handleAdList or as
        // handleError.
        AdServerApi.getInstance().request(adRequest);
    }

    public void release() {
        AdLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 252),
                Base64DecryptUtils.decrypt(new byte[]{}, 49));
        if (this.presenter != null) {
            // The presenter is null-checked even though the field starts non-null, because it is
            // public and other code can replace it.
            this.presenter.destroy();
        }
        // Unregistering a pending download means its later completion cannot call showAd after
        // release.
        if (this.downloadListener != null) {
            this.downloadManager.removeListener(this.downloadListener);
            this.downloadListener = null;
        }
    }

}
