/*
 * Loads and plays the mediation library's rewarded video ads for AdHost slots. loadAd builds an
 * orientation-dependent MMAdConfig and, on success, stores the MMRewardVideoAd in ads under the
 * host's id and marks the host ready. show calls showAd, which plays that stored ad on the top
 * activity with a listener that records clicks, shows and rewards. Closing the video runs
 * releaseAd, which reports the reward or a failure, marks the host done and removes its entry.
 * closeAd and removeAd destroy the ad through destroyAd.
 */
package app.ad.template;

import android.app.Activity;

import ad.agent.base.AdHost;
import ad.agent.base.ContextProvider;
import app.core.ad.report.show.AdShowReporter;
import com.xiaomi.onetrack.util.Logger2;
import app.core.util.android.activity.ActivityHolder;
import app.agent.base.runtime.config.SdkConfig;
import app.visitor.RewardVideoAgent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RewardVideoManager extends RewardVideoAgent {
    /**
     * Prefix joined to every log message this class writes.
     */
    public String logPrefix = Base64DecryptUtils.decrypt(new byte[]{}, 112);
    /**
     * Loaded ads by host id. After destroyAd a key can map to null, which showAd treats like a
     * missing ad.
     */
    public HashMap<Integer, MMRewardVideoAd> ads;
    /**
     * One flag for the whole manager, not per host: showAd resets it, the reward and
     * video-complete callbacks set it, and releaseAd reads it.
     */
    public boolean rewarded;

    {
        ads = new HashMap<>();
    }

    public void showAd(final AdHost host, ContextProvider contextProvider) {
        MMRewardVideoAd ad = ads.get(host.getId());
        // Showing uses the top activity, while loading uses the current one from the same
        // ActivityHolder.
        Activity activity = ActivityHolder.getInstance().getTopActivity();
        if (activity == null) {
            String message = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 125);
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 239), message);
            host.reportError(
                    Base64DecryptUtils.decrypt(new byte[]{}, 204),
                    Base64DecryptUtils.decrypt(new byte[]{}, 239),
                    "",
                    ""
            );
            return;
        }
        if (ad != null) {
            // Reset before each show so a reward from an earlier video does not carry into this
            // one's releaseAd.
            rewarded = false;
            ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    String clickMsg = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 49);
                    Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 252), clickMsg);
                    host.markClicked();
                }

                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    String closeMsg = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 121);
                    Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 123), closeMsg);
                    // Closing is the callback that ends the show, so reward reporting and cleanup
                    // happen here rather than on completion.
                    releaseAd(host);
                }

                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                    String errorMess = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 137)+ mmAdError.errorCode
                            + HexDecryptUtils.decrypt(new byte[]{}, 158) + mmAdError.externalErrorCode
                            + HexDecryptUtils.decrypt(new byte[]{}, 142) + mmAdError.errorMessage;
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 232), errorMess);
                    // A playback error is reported but neither releases the ad nor marks the host
                    // done; that remains with onAdClosed.
                    host.reportError(
                            Base64DecryptUtils.decrypt(new byte[]{}, 80),
                            "",
                            mmAdError.errorCode + ""
                            , HexDecryptUtils.decrypt(new byte[]{}, 27) + mmAdError.externalErrorCode
                                    + HexDecryptUtils.decrypt(new byte[]{}, 39) + mmAdError.errorMessage
                    );
                }

                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    String rewardMess = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 192);
                    Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 166), rewardMess);
                    rewarded = true;
                }

                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    String showMsg = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 247);
                    Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 2), showMsg);
                    host.markShown();
                    AdShowReporter.reportShown(host);
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    String completeMsg = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 219);
                    Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 132), completeMsg);
                    // A fully watched video counts the same as onAdReward, while onAdVideoSkipped
                    // leaves the flag untouched.
                    rewarded = true;
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    String showMsg = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 175);
                    Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 202), showMsg);
                }
            });
            // The ad plays over the activity found above; every outcome arrives through the
            // listener set just before.
            ad.showAd(activity);
        } else {
            String nullMess = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 159);
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 190), nullMess);
            // Reached when nothing was loaded for this id, or when destroyAd or releaseAd has
            // already cleared it.
            host.reportError(
                    HexDecryptUtils.decrypt(new byte[]{}, 179),
                    HexDecryptUtils.decrypt(new byte[]{}, 201),
                    "",
                    ""
            );
        }
    }

    public void loadAd(final AdHost host) {
        Activity activity = ActivityHolder.getInstance().getCurrentActivity();
        if (activity == null) {
            String message = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 149);
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 41), message);
            host.reportError(
                    Base64DecryptUtils.decrypt(new byte[]{}, 102),
                    Base64DecryptUtils.decrypt(new byte[]{}, 88),
                    "",
                    ""
            );
            return;
        }
        // The loader is tied to the application, while the activity is set on the config below.
        MMAdRewardVideo mmAdRewardVideo = new MMAdRewardVideo(activity.getApplication(), host.getAdKey());
        String Msg = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 78);
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 21), Msg);

        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.imageWidth = 1080;
        mAdConfig.imageHeight = 1920;
        mAdConfig.rewardCount = 5;
        mAdConfig.rewardName = Base64DecryptUtils.decrypt(new byte[]{}, 106);
        mAdConfig.userId = Base64DecryptUtils.decrypt(new byte[]{}, 193);
        // orientation 0 plays the video horizontally, anything else vertically
        boolean isLandscape = SdkConfig.getInstance().getOrientation() == 0;
        if (isLandscape) {
            // Landscape swaps the 1080 by 1920 portrait dimensions to 1920 by 1080 for both the
            // image and the view size.
            mAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            mAdConfig.imageHeight = 1080;
            mAdConfig.imageWidth = 1920;
            mAdConfig.viewWidth = 1920;
            mAdConfig.viewHeight = 1080;
        } else {
            mAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            mAdConfig.imageHeight = 1920;
            mAdConfig.imageWidth = 1080;
            mAdConfig.viewWidth = 1080;
            mAdConfig.viewHeight = 1920;
        }

        mAdConfig.setRewardVideoActivity(activity);
        // A load failure only reports the error. Nothing is stored, so a later showAd for this
        // host takes the missing-ad branch.
        mmAdRewardVideo.load(mAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                String erroMess = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 69) + mmAdError.errorCode
                        + HexDecryptUtils.decrypt(new byte[]{}, 24) + mmAdError.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 4) + mmAdError.errorMessage;
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 184), erroMess);
                host.reportError(
                        HexDecryptUtils.decrypt(new byte[]{}, 69),
                        "",
                        mmAdError.errorCode + ""
                        , HexDecryptUtils.decrypt(new byte[]{}, 81)
                                + mmAdError.externalErrorCode
                                + HexDecryptUtils.decrypt(new byte[]{}, 70)
                                + mmAdError.errorMessage
                );
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                String loadMsg = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 151);
                Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 127), loadMsg);
                // A later successful load for the same id replaces the stored ad.
                ads.put(host.getId(), mmRewardVideoAd);
                host.markLoaded();
                host.setReady(true);
            }
        });
    }

    public void destroyAd(AdHost host) {
        // Any exception, such as one from a null host or from destroy, is caught and ignored.
        try {
            int position = host.getId();
            MMRewardVideoAd mmRewardVideoAd = ads.get(position);
            if (mmRewardVideoAd != null) {
                // The key is kept with a null value, and the reference is cleared before destroy,
                // so showAd then finds null and reports an error.
                ads.put(position, null);
                mmRewardVideoAd.destroy();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 释放广告
     */
    public void releaseAd(AdHost host) {
        // A null host is ignored. Otherwise the outcome is reported before markDone and before the
        // entry is removed.
        if (host != null) {
            // report the reward only if the reward or video-complete callback fired
            if (rewarded) {
                host.onRewardVerified();
            } else {
                host.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 249),
                        Base64DecryptUtils.decrypt(new byte[]{}, 105),
                        "", "");
            }
            String msg = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 227) + rewarded;
            Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 183), msg);
            host.markDone();
            if (ads != null && ads.size() > 0) {
                // Removal goes through the iterator so the map can change during the walk; only
                // entries whose key matches the host's id are dropped.
                for (Iterator<Map.Entry<Integer, MMRewardVideoAd>> it = ads.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<Integer, MMRewardVideoAd> item = it.next();
                    if (item.getKey() == host.getId()) {
                        it.remove();
                    }
                }
            }
        }
    }

    @Override
    public void load(AdHost adHost) {
        loadAd(adHost);
    }

    @Override
    public void show(AdHost adHost) {
        showAd(adHost, ContextProvider.getInstance());
    }

    @Override
    public void closeAd(AdHost adHost) {
        // closeAd and removeAd both destroy the stored ad; neither reports a reward, which only
        // releaseAd does.
        destroyAd(adHost);
    }

    @Override
    public void removeAd(AdHost adHost) {
        destroyAd(adHost);
    }

    /**
     * Always returns true, whatever arguments are passed.
     */
    public boolean checkArgs(String... args) {
        return true;
    }
}
