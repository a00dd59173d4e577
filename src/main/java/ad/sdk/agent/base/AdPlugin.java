/*
 * Routes ad requests to agent fields by comparing the AdInfo's ad id against fixed strings in a
 * fixed order, and calls the matching agent's load, open, close or remove method. Subclasses or
 * outside code fill the public agent fields; a null field turns the matching request into a no-op.
 * loadAD checks the init agent's enabled flag and delayLoadAdTime first, so requests can be held
 * back and retried on the main thread. Ids that no branch matches are passed to info.report
 * instead of an agent. Lifecycle hooks and most other methods do nothing by default, so subclasses
 * override only what they need.
 */
package ad.sdk.agent.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ad.agent.base.ContextProvider;
import ad.agent.base.core.AdSourceParams;
import app.visitor.InterstitialAgent;
import app.visitor.SplashAgent;
import app.visitor.InitAgent;
import app.visitor.TemplateAgent;
import app.visitor.BannerAgent;
import app.visitor.RewardVideoAgent;
import ad.sdk.agent.impl.BaseAgent;
import app.ui.card.CardItemView;
import ad.sdk.util.common.tools.MainThread;
import com.xiaomi.onetrack.util.Logger2;

public abstract class AdPlugin {
    /**
     * Set from getLogTag() during field initialization, which runs before a subclass constructor
     * body, so an override that reads subclass fields sees their default values.
     */
    public String TAG = getLogTag();

    /**
     * Each agent field is public and starts as null; every routing method checks the field it
     * picks, so an unassigned agent silently drops that request.
     */
    public InterstitialAgent baseIntersitialAgent;
    public RewardVideoAgent baseRewardVideoAgent;
    public SplashAgent baseSplashAgent;
    public BannerAgent baseBannerAgent;
    public TemplateAgent baseMsgAgent;
    /**
     * Its enabled flag gates loadAD and loadAdSource, and openSplash hands it to the splash agent.
     */
    public InitAgent baseInitAgent;

    /**
     * Delay in seconds, multiplied by 1000 in loadAD; 0 with an enabled init agent means dispatch
     * at once.
     */
    private int delayLoadAdTime = 0;

    public abstract String getName();

    /**
     * Returns "AdPlugin" for every subclass that does not override it.
     */
    public String getLogTag() {
        return AdPlugin.class.getSimpleName();
    }

    /**
     * @return true:success, false:failed.
     */
    public boolean init(Activity activity) {
        // The default reports success without doing anything.
        return true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * 处理回退事件。
     *
     * 默认不作处理。
     * @return true:处理了这个事件，false：未 处理这个事件。
     */
    public boolean onBackPressed() {
        return false;
    }

    public abstract void checkAD(AdInfo info);

    public CardItemView getNativeAd(AdInfo adInfo) {
        // Returns null by default, meaning this plugin supplies no native card view.
        return null;
    }

    public void loadAD(final AdInfo adInfo) {
        // Logs the ad id before any gating.
        Logger2.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 158) + adInfo.getAdId());

        String name = adInfo.getAdId();
        // Defaults to true, so a plugin without an init agent skips the enabled check.
        boolean config = true;
        if (baseInitAgent != null) {
            config = baseInitAgent.enabled;
        }
        // Example: enabled with delay 3 posts a dispatch after 3000 ms; disabled posts a retry
        // after 2000 ms regardless of delay; enabled with delay 0 dispatches immediately.
        if (!config || delayLoadAdTime != 0) {
            Logger2.d(TAG, adInfo.getAdType() + Base64DecryptUtils.decrypt(new byte[]{}, 172) + adInfo.getAdId());
            // Captures the flag as it was at scheduling time; a change to enabled before the post
            // runs is not seen by this run.
            final boolean enabled = config;
            MainThread.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // after the load delay the ad is dispatched; only a disabled init agent is waited for again
                    if (enabled) {
                        dispatchByName(name, adInfo);
                    } else {
                        // Re-entering loadAD rereads both enabled and the delay, so retries repeat
                        // every 2 s for as long as the init agent stays disabled.
                        loadAD(adInfo);
                    }
                }
            }, config?delayLoadAdTime * 1000:2000);
        } else {
            dispatchByName(name, adInfo);
        }
    }

    /**
     * Calls equals on name, so a null ad id throws here; the first matching branch wins. Five
     * different ids reach the template agent, each on a different method (load, closeAd, hide,
     * loadOther, dropSlot).
     */
    private void dispatchByName(String name, AdInfo info) {

        if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 133))) {
            // 开屏
            if (baseSplashAgent != null) {
                baseSplashAgent.load(info);
            }
        } else if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 27))
                || name.equals(HexDecryptUtils.decrypt(new byte[]{}, 86))) {
            // 信息流
            if (baseMsgAgent != null) {
                baseMsgAgent.load(info);
            }
        } else if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 16))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.closeAd(info);
            }
        } else if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 106))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.hide(info);
            }
        } else if (name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 64))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.loadOther(info);
            }
        } else if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 208))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.dropSlot(info);
            }
        } else if (name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 169))) {
            // 激励视频
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.load(info);
            }
        } else if (name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 137))) {
            // 插屏
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.load(info);
            }
        } else if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 51))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.loadOther(info);
            }
        } else if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 85))) {
            if (baseBannerAgent != null) {
                baseBannerAgent.load(info);
            }
        } else {
            // An unmatched id is reported with an empty first argument and reaches no agent.
            info.report("",Base64DecryptUtils.decrypt(new byte[]{}, 117));
        }
    }
    public void applicationOnCreate(Application application){
    }

    public void applicationAttachBaseContext(Application application, Context ctx){
    }

    public void loadAndShowAD(AdInfo adInfo) {

    }

    //加载广告素材
    public void loadAdSource(AdSourceParams adItemView){
        // Does nothing without an enabled init agent and, unlike loadAD, never retries; the
        // callback overrides nothing.
        if(baseInitAgent != null){
            if(baseInitAgent.enabled) {
                baseInitAgent.loadAdSource(adItemView, new InitAgent.Callback() {

                });
            }
        }
    }

    /**
     * Picks one agent by id and removes the ad through the common BaseAgent type; eight ids map to
     * the template agent and two to the interstitial agent.
     */
    public void clearTimeOutAd(AdInfo info) {
        Logger2.d(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 49) + info.getAdId());
        String name = info.getAdId();
        BaseAgent agent;
        if (name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 75))
                || name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 181))
                || name.equals(HexDecryptUtils.decrypt(new byte[]{}, 172))
                || name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 167))
                || name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 162))
                || name.equals(HexDecryptUtils.decrypt(new byte[]{}, 10))
                || name.equals(HexDecryptUtils.decrypt(new byte[]{}, 34))
                || name.equals(HexDecryptUtils.decrypt(new byte[]{}, 229))) {
            agent = baseMsgAgent;
        } else if (name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 214))) {
            agent = baseBannerAgent;
        } else if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 240))
                || name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 188))) {
            // 插屏
            agent = baseIntersitialAgent;
        } else if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 166))) {
            agent = baseSplashAgent;
        } else if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 25))) {
            // 激励视频
            agent = baseRewardVideoAgent;
        } else {
            // Unknown ids are reported and return before the null check and removal.
            info.report("",HexDecryptUtils.decrypt(new byte[]{}, 165));
            return;
        }
        if (agent == null) {
            return;
        }
        // Passes the inner object from getAdInfo(), not the AdInfo wrapper itself.
        agent.removeAd(info.getAdInfo());
    }

    /**
     * Two ids reach the interstitial agent with different effects: one calls destroy, the other
     * closeAd. The splash agent's closeAd takes no argument.
     */
    public void closeAD(AdInfo info) {
        Logger2.d(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 251) + info.getAdId());
        String name = info.getAdId();
        if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 240))) {
            // 激励视频
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.closeAd(info);
            }
        } else if (name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 50))) {
            // 插屏
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.destroy(info);
            }
        } else if (name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 192))) {
            if (baseBannerAgent != null) {
                baseBannerAgent.closeAd(info);
            }
        } else if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 69))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.closeAd(info);
            }
        } else if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 134))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.closeAd();
            }
        } else {
            info.report("",HexDecryptUtils.decrypt(new byte[]{}, 127));
        }
    }

    /**
     * Only the splash and banner branches pass the placeholder on; the other agents get just the
     * AdInfo.
     */
    public void openAD(AdInfo info, ContextProvider placeholder) {
        Logger2.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 127) + info.getAdId());
        String name = info.getAdId();
        // The first id matched here does nothing and is not reported, unlike ids that match no
        // branch.
        if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 238))) {
            // known id, nothing to open
        } else if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 200))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.show(info);
            }
        } else if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 64))) {
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.show(info);
            }
        } else if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 188))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.showOther(info);
            }
        } else if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 249))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.openAd(info,placeholder);
            }
        } else if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 155))) {
            if (baseBannerAgent != null) {
                baseBannerAgent.openAd(info,placeholder);
            }
        } else {
            info.report("",Base64DecryptUtils.decrypt(new byte[]{}, 200));
        }
    }

    /**
     * Copies the current init agent into the splash agent before logEntry, so the splash agent
     * uses whatever init agent is assigned at call time.
     */
    public void openSplash(String activityClassName, String actionName, String description, String url) {
        if (baseSplashAgent != null) {
            baseSplashAgent.initAgent = baseInitAgent;
            baseSplashAgent.logEntry(activityClassName, actionName, description, url);
        } else {
            // Without a splash agent the call only logs an error.
            Logger2.e(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 100));
        }
    }

    /**
     * Stored without checks and read at each loadAD call; a dispatch already posted with enabled
     * true runs without reading it again, so a change affects only later loads.
     */
    public void setDelayLoadAdTime(int delayLoadAdTime) {
        this.delayLoadAdTime = delayLoadAdTime;
    }

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }
}
