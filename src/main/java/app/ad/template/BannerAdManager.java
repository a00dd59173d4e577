/*
 * Loads and shows the mediation library's banner ads (MMAdBanner) for AdHost slots, keeping
 * per-slot state in three SparseArrays keyed by AdHost.getId(). load and openAd go through
 * scheduleLoad, which posts loadBanner after delayMillis. loadBanner attaches a bottom-centred
 * container through the provider, starts the load and records the banner and container. A
 * successful load leads to showAd, whose listener reports clicks, dismissal, render failure and
 * shows back to the AdHost. closeAd queues the host in pendingItems, and removeAd drops all state
 * for it.
 */
package app.ad.template;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import ad.agent.base.AdHost;
import ad.agent.base.ContextProvider;
import app.core.ad.stats.show.ShowTracker;
import app.core.sdk.base.agent.MainThreadPoster;
import app.core.sdk.base.agent.AdPlugin;
import app.ad.template.AdSettings;
import com.xiaomi.onetrack.util.Logger2;
import app.core.sdk.base.util.DpUtils;
import app.core.sdk.base.util.ViewUtils;
import app.core.sdk.runtime.context.SdkHelper;
import app.visitor.BannerAgent;

public class BannerAdManager extends BannerAgent {
    /**
     * Banner loaders by host id. loadBanner adds entries after starting a load; clearAll,
     * queueItem and removeBanner remove them.
     */
    public SparseArray<MMAdBanner> banners = new SparseArray<>();
    public SparseArray<FrameLayout> containers = new SparseArray<>();
    /**
     * Hosts passed to queueItem, which closeAd calls. onAdShow looks for the shown host here and
     * then empties the whole map.
     */
    public SparseArray<AdHost> pendingItems = new SparseArray<>();
    /**
     * Banner width in dp handed to DpUtils.calcWidth. initSdk sets it from AdSettings, capped at
     * the settings' max limit.
     */
    public int adLimit;
    public int delayMillis = 0;

    public static void showLoadedAd(BannerAdManager holder, AdHost adn, MMBannerAd ad) {
        holder.showAd(adn, ad);
    }

    public static SparseArray getPendingItems(BannerAdManager holder) {
        return holder.pendingItems;
    }

    public boolean initSdk(String... params) {
        AdSettings adSettings = AdPlugin.getSettings(SdkHelper.getSdkContext().getApplication());
        adLimit = adSettings.getAdLimit();
        int maxLimit = adSettings.getMaxLimit();
        // Example: an ad limit of 720 with a max of 640 gives 640; a limit at or below the max is
        // kept.
        if (adLimit > maxLimit) {
            adLimit = maxLimit;
        }
        return true;
    }

    public void scheduleLoad(final AdHost adn,
                             final ContextProvider provider) {
        String tag = Base64DecryptUtils.decrypt(new byte[]{}, 8);
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 173);
        Logger2.log(tag, msg);
        MainThreadPoster.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBanner(adn, provider);
            }
        }, delayMillis);
    }

    public void queueItem(AdHost adn) {
        // clearAll first detaches every banner container, not only this host's. The host is then
        // recorded in pendingItems and marked done.
        clearAll();
        if (adn != null) {
            MMAdBanner last = banners.get(adn.getId());
            if (last != null) {
                banners.remove(adn.getId());
            }
            pendingItems.put(adn.getId(), adn);
            adn.markDone();
        }
    }

    public void dismissItem(AdHost adn) {
        adn.markHidden();
    }

    public final void showAd(final AdHost adn, MMBannerAd result) {
        result.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdClicked() {
                String tag = Base64DecryptUtils.decrypt(new byte[]{}, 67);
                String msg = Base64DecryptUtils.decrypt(new byte[]{}, 78);
                Logger2.log(tag, msg);
                adn.markClicked();
            }

            @Override
            public void onAdDismissed() {
                String tag = HexDecryptUtils.decrypt(new byte[]{}, 80);
                String msg = HexDecryptUtils.decrypt(new byte[]{}, 6);
                Logger2.log(tag, msg);
                adn.markDone();
            }

            @Override
            public void onAdRenderFail(int code, String errMsg) {
                String tag = Base64DecryptUtils.decrypt(new byte[]{}, 67);
                String msg = HexDecryptUtils.decrypt(new byte[]{}, 46);
                Logger2.error(tag, msg);
                adn.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 184), "", "" + code, errMsg);
                adn.markDone();
            }

            @Override
            public void onAdShow() {
                adn.markShown();
                ShowTracker.recordShow(adn);
                // If the shown host was already queued by closeAd, queueItem runs again, which
                // clears all banners and containers, so the closed slot's banner is removed right
                // after it shows. The map is emptied afterwards in every case.
                for (int i = 0; i < getPendingItems(BannerAdManager.this).size(); i++) {
                    int key = getPendingItems(BannerAdManager.this).keyAt(i);
                    AdHost item = (AdHost) getPendingItems(BannerAdManager.this).get(key);
                    if (item.getId() == adn.getId()) {
                        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 18) + key;
                        String tag = HexDecryptUtils.decrypt(new byte[]{}, 24);
                        Logger2.log(tag, msg);
                        queueItem(item);
                    }
                }
                getPendingItems(BannerAdManager.this).clear();
                adn.finishShow();
            }
        });
    }

    public void loadBanner(final AdHost adn,
                           final ContextProvider provider) {
        // Without an activity no container is created and nothing is recorded; only the error is
        // reported.
        Activity activity = provider.getActivity();
        if (activity == null) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 249), HexDecryptUtils.decrypt(new byte[]{}, 49));
            adn.reportError(HexDecryptUtils.decrypt(new byte[]{}, 185), Base64DecryptUtils.decrypt(new byte[]{}, 32), "", "");
            return;
        }
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 119));
        MMAdConfig adConfig = new MMAdConfig();
        // The height keeps a 360:54 ratio with integer division: a width of 1080 px gives 1080 *
        // 54 / 360 = 162 px.
        int adViewWidth = DpUtils.calcWidth(activity, adLimit);
        int adViewHeight = adViewWidth * 54 / 360;

        // The requested image size is fixed at 640 by 100, independent of the measured view size.
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 100;
        adConfig.supportDeeplink = true;
        adConfig.viewWidth = adViewWidth;
        adConfig.viewHeight = adViewHeight;

        final FrameLayout adContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams containerLayoutParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // The container spans the parent's width and wraps its height, sitting at the bottom
        // centre of whatever view the provider adds it to.
        containerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        adContainer.setLayoutParams(containerLayoutParams);
        provider.addView(adContainer, HexDecryptUtils.decrypt(new byte[]{}, 217));

        adConfig.setBannerContainer(adContainer);
        adConfig.setBannerActivity(activity);
        MMAdBanner ad = new MMAdBanner(activity, adn.getAdKey());
        ad.onCreate();
        ad.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                String errMsg = HexDecryptUtils.decrypt(new byte[]{}, 127) + error.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 102) + error.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 54) + error.errorMessage;
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 73), errMsg);
                adn.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 125), "", "" + error.errorCode, HexDecryptUtils.decrypt(new byte[]{}, 246) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 41) + error.errorMessage);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // The host is marked loaded before the type check, so a non-banner host or an
                // empty list still counts as loaded and is then reported as an error.
                adn.markLoaded();
                if (adn.getAdType() == AdHost.TYPE_BANNER) {
                    if (list != null && list.size() > 0) {
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 156), HexDecryptUtils.decrypt(new byte[]{}, 23));
                        // Only the first returned ad is shown; any others in the list are ignored.
                        showAd(adn, list.get(0));
                    } else {
                        Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 188), Base64DecryptUtils.decrypt(new byte[]{}, 133));
                        adn.reportError(HexDecryptUtils.decrypt(new byte[]{}, 169), HexDecryptUtils.decrypt(new byte[]{}, 1), "", "");
                    }
                } else {
                    adn.reportError(HexDecryptUtils.decrypt(new byte[]{}, 208), HexDecryptUtils.decrypt(new byte[]{}, 235), "", "");
                }
            }
        });
        // These are stored under the host's id once load has been called, so a second load for the
        // same id replaces the earlier entries in both maps.
        banners.put(adn.getId(), ad);
        containers.put(adn.getId(), adContainer);
    }

    public void clearAll() {
        // from the end, so removing an entry does not move the ones still to visit
        for (int i = banners.size() - 1; i >= 0; i--) {
            int key = banners.keyAt(i);
            banners.remove(key);
            // Only containers whose id is still in banners are detached here.
            FrameLayout container = containers.get(key);
            if (container != null) {
                ViewUtils.removeView(container);
                containers.remove(key);
            }
        }
    }

    @Override
    public void load(AdHost adHost) {
        scheduleLoad(adHost, ContextProvider.getInstance());
    }

    @Override
    public void openAd(AdHost adHost, ContextProvider element) {
        scheduleLoad(adHost, element);
    }

    @Override
    public void closeAd(AdHost adHost) {
        queueItem(adHost);
    }

    @Override
    public void removeAd(AdHost adHost) {
        removeBanner(adHost);
    }

    public void removeBanner(AdHost adn) {
        // Any Exception, including one caused by a null host, is caught, so none reaches the
        // caller.
        try {
            int id = adn.getId();
            banners.remove(id);
            FrameLayout container = containers.get(id);
            if (container != null) {
                ViewUtils.removeView(container);
                containers.remove(id);
            }
            // Dropping the pending entry too means a later onAdShow will not run queueItem for
            // this host.
            pendingItems.remove(id);
        } catch (Exception ex) {
        }
    }
}
