/*
 * Wraps the mediation SDK's full-screen interstitial ads behind the InterstitialAgent interface.
 * loadAd builds an MMAdConfig from the current activity and the configured orientation. On a
 * successful load it stores the SDK ad object in a SparseArray keyed by the host's id and marks
 * the host loaded and ready. showAd later looks that object up, attaches an interaction listener,
 * and shows it on the main thread after a 500 ms delay. The close and render-fail callbacks and
 * removeAd drop the entry and destroy the ad object, and the base-class overrides at the end
 * forward to these methods.
 */
package app.ad.template;

import android.app.Activity;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import ad.agent.base.AdHost;
import ad.agent.base.ContextProvider;
import ad.agent.base.SdkCore;
import app.agent.ad.stats.report.AdShowTracker;
import com.xiaomi.onetrack.util.Logger2;
import app.ad.template.MainThreadPoster;
import app.agent.base.runtime.config.SdkConfig;
import app.agent.base.runtime.lifecycle.AppLifecycle;
import app.visitor.InterstitialAgent;

public class FullScreenInterstitialManager extends InterstitialAgent {

    /**
     * Maps AdHost.getId() to the loaded SDK ad. It is filled by the load callback, read by showAd
     * and destroyAd, and emptied per id on close, render failure or removeAd; a second successful
     * load for the same id replaces the earlier entry.
     */
    public SparseArray<MMFullScreenInterstitialAd> ads = new SparseArray<>();

    /**
     * One field serves every ad this manager shows. It is reset before each show, set once the ad
     * is displayed, and read on close to decide whether the reward callback fires.
     */
    public boolean rewarded;

    public boolean isAvailable(String... key) {
        return true;
    }

    public void showAd(final AdHost ad, final ContextProvider provider) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 179),
        Base64DecryptUtils.decrypt(new byte[]{}, 103) + ad.getAdId());

        // Null here means no successful load has stored an ad for this id, or its entry was
        // already removed.
        final MMFullScreenInterstitialAd adObject = ads.get(ad.getId());
        
        // Returning early attaches no listener and leaves any stored ad in the array, so a later
        // show can still use it.
        if (provider.getActivity() == null) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 227),
            Base64DecryptUtils.decrypt(new byte[]{}, 19));
            ad.reportError(HexDecryptUtils.decrypt(new byte[]{}, 246), HexDecryptUtils.decrypt(new byte[]{}, 159),
                    "", "");
            return;
        }

        // Only a stored ad gets a listener and a show; otherwise the else branch reports an error
        // and leaves the array untouched.
        if (adObject != null && provider.getActivity() != null) {

            // Cleared before the listener is attached, so a flag left over from an earlier show
            // cannot trigger a reward on this one.
            rewarded = false;

            adObject.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 22),
                    Base64DecryptUtils.decrypt(new byte[]{}, 99) + ad.getAdId());
                    // Reward eligibility is granted on display rather than on video completion, so
                    // a skipped video still ends with the flag true.
                    rewarded = true;
                    ad.markShown();
                    AdShowTracker.markShown(ad);
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 232),
                    Base64DecryptUtils.decrypt(new byte[]{}, 60));

                    if (rewarded) {
                        ad.onRewardVerified();
                    }
                    // Order here is reward, then done, then removal from the array and SDK
                    // release, so a later showAd for this id reports an error until loadAd stores
                    // a new ad.
                    ad.markDone();
                    ads.remove(ad.getId());
                    mmFullScreenInterstitialAd.onDestroy();
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 139),
                    HexDecryptUtils.decrypt(new byte[]{}, 186));
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 116), Base64DecryptUtils.decrypt(new byte[]{}, 169));
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 181),
                    HexDecryptUtils.decrypt(new byte[]{}, 155));
                    ad.markClicked();
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 9), Base64DecryptUtils.decrypt(new byte[]{}, 121)
                    + i + HexDecryptUtils.decrypt(new byte[]{}, 177) + s);
                    // The SDK code travels as text, for example 4001 becomes "4001", with the SDK
                    // message as the last argument.
                    ad.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 146), "", (i + ""), s);
                    // Removing the entry here means a retry after a render failure needs a fresh
                    // loadAd.
                    ads.remove(ad.getId());//提前移除
                    mmFullScreenInterstitialAd.onDestroy();
                }
            });

            // The activity is fetched again when the delayed task runs, so it can differ from the
            // one checked above.
            MainThreadPoster.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adObject.showAd(provider.getActivity());
                }
            }, 500);
        } else {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 165));
            ad.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 16),
                    "", "");
        }

    }

    public void loadAd(final AdHost ad) {

        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 12), HexDecryptUtils.decrypt(new byte[]{}, 88) + ad.getAdId());
        
        // Without a current activity neither a config nor an SDK object is created, and the
        // failure is reported at once.
        Activity appRef = AppLifecycle.getInstance().getCurrentActivity();
        if (appRef == null) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 66),
                    Base64DecryptUtils.decrypt(new byte[]{}, 49));
            ad.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 194),
                    HexDecryptUtils.decrypt(new byte[]{}, 189), "", "");
            return;
        }

        MMAdConfig adConfig = new MMAdConfig();

        adConfig.supportDeeplink = true;

        adConfig.setInsertActivity(appRef);

        // An orientation value of 0 selects horizontal video with 1920x1080 image and view sizes;
        // any other value selects vertical with 1080x1920.
        boolean landscape = SdkConfig.getInstance().getOrientation() == 0;

        if (landscape) {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adConfig.imageHeight = 1080;
            adConfig.imageWidth = 1920;
            adConfig.viewWidth = 1920;
            adConfig.viewHeight = 1080;
        } else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;

            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
        }

        // Each load creates a new SDK object from the application context and the host's ad key,
        // and onCreate is called on it before load.
        MMAdFullScreenInterstitial fullScreenAd = new MMAdFullScreenInterstitial(AppLifecycle.getInstance().getApplication(), ad.getAdKey());
        fullScreenAd.onCreate();
        fullScreenAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 106), Base64DecryptUtils.decrypt(new byte[]{}, 18) + mmAdError.errorCode
                        + Base64DecryptUtils.decrypt(new byte[]{}, 249) + mmAdError.toString() + Base64DecryptUtils.decrypt(new byte[]{}, 174) + mmAdError.errorMessage);
                // The fourth argument joins the external error code and the message, while the
                // third carries the SDK's own code as text.
                ad.reportError(HexDecryptUtils.decrypt(new byte[]{}, 182), "", (mmAdError.errorCode + ""),
                        HexDecryptUtils.decrypt(new byte[]{}, 216) + mmAdError.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 230) + mmAdError.errorMessage);

            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 60), Base64DecryptUtils.decrypt(new byte[]{}, 48) + ad.getAdId());
                // The ad is stored before the host is marked loaded and ready, so a show triggered
                // by either mark finds it in the array.
                ads.put(ad.getId(), mmFullScreenInterstitialAd);
                ad.markLoaded();
                ad.setReady(true);
            }
        });
    }

    /**
     * Marks the host done, releases its SDK ad if one is stored, and unregisters the host's cache
     * key; a null host is ignored.
     */
    public void destroyAd(AdHost host) {
        if (host != null) {
            host.markDone();
            MMFullScreenInterstitialAd adObject = ads.get(host.getId());
            if (adObject != null) {
                adObject.onDestroy();
            }
            SdkCore.getInstance().unregister(host.getCacheKey());
        }
    }

    @Override
    public void load(AdHost adHost) {
        // Normal and alternate loads share one path, as do the two show overrides below.
        loadAd(adHost);
    }

    @Override
    public void loadOther(AdHost adHost) {
        loadAd(adHost);
    }

    @Override
    public void show(AdHost adHost) {
        showAd(adHost, ContextProvider.getInstance());
    }

    @Override
    public void showOther(AdHost adHost) {
        showAd(adHost, ContextProvider.getInstance());
    }

    @Override
    public void destroy(AdHost adHost) {
        destroyAd(adHost);
    }

    @Override
    public void closeAd(AdHost adHost) {
        // Closing only removes and releases the SDK ad; unlike destroyAd it neither marks the host
        // done nor unregisters its cache key.
        removeAd(adHost);
    }

    @Override
    public void removeAd(AdHost ad) {
        // The entry is removed before onDestroy is called. When no ad is stored for the id, the
        // exception that follows is caught and ignored, so removing an unknown host has no effect.
        try {
            int id = ad.getId();
            MMFullScreenInterstitialAd mmFullScreenInterstitialAd = ads.get(id);
            ads.remove(id);
            mmFullScreenInterstitialAd.onDestroy();
        } catch (Exception e) {
            // do nothing
        }
    }

}
