package ad.agent.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import ObvoLix.model.bridge.GameAdEvent;
import ad.sdk.agent.base.AdInfo;
import ad.sdk.agent.base.AdPlugin;
import ad.sdk.agent.impl.MediationPlugin;
import app.ad.template.BannerAdManager;
import app.core.sdk.base.util.DpUtils;
import app.sdk.common.report.common.AdReporter;
import app.utils.AppState;
import com.qq.ads.comm.plugin.util.SdkInitializer;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.xiaomi.onetrack.util.Logger2;

/**
 * The ad core: follows the application and its current activity, holds the ad plugin and the open requests by
 * position name, and hands each request's outcome to the game.
 */
public class SdkCore {
    private static SdkCore instance;
    /** The deep-link record that app.pay.bridge.DeepLinkManager hands on to. */
    public static app.pay.agent.base.core.app.DeepLinkRecord adInfo = new app.pay.agent.base.core.app.DeepLinkRecord();

    private Application application;
    private WeakReference<Activity> current = new WeakReference<>(null);
    private boolean initialized;
    /** The application whose SDKs init() has started. */
    private Application started;
    public final AdPlugin plugin = new MediationPlugin();
    /** The open request of each position name. */
    public final HashMap<String, AdInfo> requests = new HashMap<>();
    /** Shows per position name, as the show report counts them. */
    public final HashMap<String, Integer> shows = new HashMap<>();
    /** The latest outcomes of requests (at most 100), oldest first: what was handed to the game. */
    public final List<String> events = new ArrayList<>();

    public static synchronized SdkCore getInstance() {
        if (instance == null) {
            instance = new SdkCore();
        }
        return instance;
    }

    // lifecycle

    public void applicationAttachBaseContext(Application app, Context context) {
        application = app;
        plugin.applicationAttachBaseContext(app, context);
    }

    public void applicationOnCreate(Application app) {
        application = app;
        // the start hands created/resumed/paused on through ModuleEntry; here a destroyed activity is forgotten
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (current.get() == activity) {
                    current = new WeakReference<>(null);
                }
            }
        });
        plugin.applicationOnCreate(app);
    }

    /**
     * Runs after consent: starts the embedded ad SDK and the ad network's plugin utilities (once per application),
     * restores and refreshes the ad-position config, then starts the plugin.
     */
    public void init() {
        Application host = getApplication();
        if (host != null && started != host) {
            started = host;
            app.ad.sdk.core.module.startup.SdkStartup.initAll(host);
            GlobalSetting.setAgreePrivacyStrategy(true);
            SdkInitializer.initSdk(host, new JSONObject());
        }
        app.ad.core.load.AdPositionLoader.load();
        Activity activity = getCurrentActivity();
        if (!initialized && activity != null) {
            initialized = plugin.init(activity);
        }
    }

    public void handleActivity(Activity activity) {
        current = new WeakReference<>(activity);
        if (application == null) {
            application = activity.getApplication();
        }
    }

    public void activityOnCreate(Activity activity) {
        handleActivity(activity);
    }

    public void activityOnResume(Activity activity) {
        handleActivity(activity);
        plugin.onResume();
    }

    public void activityOnPause(Activity activity) {
        plugin.onPause();
    }

    public Application getApplication() {
        if (application == null && AppState.context != null) {
            application = (Application) AppState.context.getApplicationContext();
        }
        return application;
    }

    public Activity getCurrentActivity() {
        return current.get();
    }

    // requests

    /** The open request of a position, or a new one (of the position's earlier type when the game names none, 0). */
    public AdInfo request(String name, int adType) {
        AdInfo info = requests.get(name);
        if (info == null || info.done) {
            info = new AdInfo(name, name, adType == 0 && info != null ? info.getAdType() : adType);
            requests.put(name, info);
        }
        return info;
    }

    /** A splash or other full-screen ad has handed the screen back: its position may be asked for again. */
    public void requestAd(String requestKey) {
        AdInfo info = requests.get(requestKey);
        if (info != null && info.done) {
            requests.remove(requestKey);
        }
    }

    /** Forgets the request whose cache key is given. */
    public void unregister(String cacheKey) {
        for (AdInfo info : new ArrayList<>(requests.values())) {
            if (info.getCacheKey().equals(cacheKey)) {
                requests.remove(info.getAdId());
            }
        }
    }

    /** Counts a show of a request and hands it to the show report. */
    public void reportShow(AdHost host) {
        Integer count = shows.get(host.getAdId());
        shows.put(host.getAdId(), count == null ? 1 : count + 1);
        AdReporter.report(host);
    }

    /**
     * The outcome of a request, handed to the game as the ad event: a click (event type 0), or the end of the request
     * (event type 3), with result 0 when it ended well and 1 when it failed.
     */
    public void onAdEvent(AdHost host, AdHost.Tracker tracker) {
        String event = tracker.name() + ":" + host.getAdId();
        events.add(event);
        if (events.size() > 100) {
            events.remove(0);
        }
        Logger2.log("SdkCore", event, host.lastError);
        String method = String.valueOf(host.getAdType());
        if (tracker == AdHost.Tracker.CLICK) {
            EventBus.getDefault().post(new GameAdEvent(host.getAdId(), method, 0, 0));
        } else if (tracker == AdHost.Tracker.CLOSE || tracker == AdHost.Tracker.ERROR) {
            int retries = tracker == AdHost.Tracker.CLOSE ? 0 : 1;
            Integer count = shows.get(host.getAdId());
            EventBus.getDefault().post(new GameAdEvent(host.getAdId(), method, 3, retries)
                    .setDetails(count == null ? 0 : count, "", host.getAdSource(), host.getAdKey(),
                            host.lastError == null ? "" : host.lastError, host.rewarded));
        }
    }

    // what the game asks for (through PayBridge)

    /** Shows the ad of a position: a loaded one is opened, else it is loaded (and shown as its kind does). */
    public void openAd(String name, int adType) {
        AdInfo info = request(name, adType);
        if (info.ready) {
            plugin.openAD(info, ContextProvider.getInstance());
        } else {
            plugin.loadAD(info);
        }
    }

    public void closeAd(String name) {
        AdInfo info = requests.get(name);
        if (info != null) {
            plugin.closeAD(info);
        }
    }

    public boolean isAdReady(String name) {
        AdInfo info = requests.get(name);
        return info != null && info.ready && !info.done;
    }

    /** A position is known when the ad-position config names it or the game has asked for it. */
    public boolean isAdTypeExist(String name) {
        return app.ad.core.load.AdPositionLoader.knownIds.containsKey(name) || requests.containsKey(name);
    }

    /** Refreshes the ad-position config and loads again every open request that is not ready. */
    public void updateConfig() {
        app.ad.core.load.AdPositionLoader.load();
        checkAds();
    }

    /** Loads again every open request that is not ready. */
    public void checkAds() {
        for (AdInfo info : new ArrayList<>(requests.values())) {
            plugin.checkAD(info);
        }
    }

    /** The banner's height in pixels: the banner adapter's width at its 360:54 ratio. */
    public int getBannerHeight() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return 0;
        }
        return DpUtils.calcWidth(activity, ((BannerAdManager) plugin.baseBannerAgent).adLimit) * 54 / 360;
    }
}
