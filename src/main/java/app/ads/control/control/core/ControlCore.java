/*
 * Central singleton that links app and activity lifecycle callbacks to the ad engine. Attaching
 * the base context stores the Application, loads SdkSettings and reads config cached in a local
 * XML file; init starts the engine once, and ads start only after both init and a start activity
 * have been seen. Config results from that file or from engine callbacks are stored as PopupData,
 * the cached body and ControlConfig, then passed to ConfigListeners. RejectHandlers wait for the
 * control config and get 1 when it exists, 0 on a failed, timed-out or empty load, or -1 from a
 * timer. Many other methods forward to AdCore, AppInfo, PrefsStore or a web viewer using the top
 * activity.
 */
package app.ads.control.control.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.adcore.AdCore;
import com.adsync.SyncService;
import com.android.envcheck.EnvCheckManager;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.appinfo.AppInfo;
import com.login.LoginService;
import com.nativelib.NativeLib;
import com.pay.PayService;
import com.push.PushService;
import com.qq.e.base.IBase;
import com.qq.e.base.IInApp;
import com.qq.e.base.IOutApp;
import com.qq.e.base.IStart;
import com.share.ShareService;
import com.urls.UrlProvider;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

import app.ads.control.control.ads.InputDialog;
import app.ads.control.control.ads.WebViewer;
import app.ads.control.control.app.AdPageManager;
import app.ads.control.control.app.PageLauncher;
import app.ads.control.control.base.RemoteConfig;
import app.ads.control.control.config.ControlConfig;
import app.ads.control.control.config.PopupData;
import app.ads.control.control.config.SdkSettings;
import app.ads.control.control.config.StringHolder;
import app.ads.control.control.control.SplashManager;
import app.ads.control.control.startup.ConfigReporter;
import app.ads.control.core.base.EventBase;
import app.ads.control.core.control.Downloader;
import app.ad.mimo.sdk.track.report.AdLogger;
import app.ads.control.core.util.EncodeUtils;
import app.ads.control.core.util.PrefsStore;
import app.ads.control.core.util.ThreadUtils;
import app.ads.control.core.util.UiThread;
import app.core.store.analytics.UmengReporter;

public class ControlCore extends EventBase {

    /**
     * Returns the instance EventBase keeps for ControlCore.class, cast to this type.
     */
    public static ControlCore getInstance() {
        return (ControlCore) EventBase.getInstance(ControlCore.class);
    }

    /**
     * Static bridge that lets the delayed Runnable in scheduleRejectTimeout call notifyRejects on
     * a given instance.
     */
    public static void callNotifyRejects(ControlCore core, int result) {
        core.notifyRejects(result);
    }

    /**
     * Written both by loadLocalConfig and by CACHED engine callbacks; the last writer wins.
     */
    public final StringHolder cachedBody = new StringHolder();
    public Application appRef = null;
    /**
     * Holds only IBase activities, while lastActivity holds any activity; getTopActivity prefers
     * this one.
     */
    public Activity currentActivity = null;
    public Activity lastActivity = null;
    /**
     * Set once by init and never reset, so later init calls return early.
     */
    public boolean initialized = false;
    /**
     * Guard that lets startAds reach AdCore.start only once.
     */
    public boolean loaded = false;
    public boolean initMarked = false;
    /**
     * Set when a start activity appears before init, so init can start ads when it finishes.
     */
    public boolean startPending = false;
    public boolean initFinished = false;

    /**
     * Every listener here is told of each config state change; there is no way to remove one.
     */
    public ArrayList<ConfigListener> configListeners = new ArrayList<>();

    public PopupData popupData = null;

    public ControlConfig controlConfig = null;

    /**
     * Reported to the engine on the next IBase resume and then emptied.
     */
    public HashMap<String, String> popupParams = null;

    public boolean featureEnabled = false;

    /**
     * Vectors give synchronized add and iteration for listeners registered from several threads.
     */
    public Vector<UserInfoListener> userInfoListeners = new Vector<>();
    public Vector<RejectHandler> rejectHandlers = new Vector<>();
    /**
     * When false, and logging for the engine's tag is not enabled at DEBUG, init switches the
     * engine's debug mode to 0.
     */
    public boolean canShowFlag = true;

    /**
     * Reads three values by tag through processRequest; a null or empty result leaves the matching
     * field as it was. Each reader sits in its own block so the local name request can be reused.
     */
    public void loadLocalConfig() {
        {
            String request = processRequest(Base64DecryptUtils.decrypt(new byte[]{},
                    34));
            if (request != null && request.length() > 0) {
                this.popupData = PopupData.parse(request);
            }
        }
        {
            String request = processRequest(HexDecryptUtils.decrypt(new byte[]{},
                    174));

            if (request != null && request.length() > 0) {
                cachedBody.setCachedValue(request);
            }
        }
        {
            String request = processRequest(HexDecryptUtils.decrypt(new byte[]{},
                    106));

            if (request != null && request.length() > 0) {
                controlConfig = ControlConfig.create(request);
            }
        }
        // Tells listeners already registered about the locally loaded data; ERROR is the state
        // used here for data that is present.
        for (ConfigListener holder : configListeners) {
            if (popupData != null) {
                holder.onLoad(HandlerHolder.LOADED, ConfigState.ERROR);
            }
            if (controlConfig != null) {
                holder.onLoad(HandlerHolder.READY, ConfigState.ERROR);
            }
        }
        // A local control config settles waiting reject handlers with 1, which also empties the
        // list.
        if (controlConfig != null) {
            notifyRejects(1);
        }
    }

    /**
     * Records activities the same way updateActivity does; an IStart activity either starts ads
     * now or marks the start as pending until init finishes.
     */
    public void activityOnCreate(Activity activity) {

        if (activity instanceof IBase) {
            currentActivity = activity;
        }
        lastActivity = activity;

        if (activity instanceof IStart) {
            startDelayedCheck();
        }
        AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{},
                182),
                HexDecryptUtils.decrypt(new byte[]{},
                        95));
    }

    public void activityOnPause(Activity activity) {
        // Foreground 0 is sent for any activity, but only after init.
        if (initialized) {
            AdCore.setForeground(0);

            AdLogger.log(HexDecryptUtils.decrypt(new byte[]{},
                    50),
                    HexDecryptUtils.decrypt(new byte[]{},
                            208));
        }
    }

    public void activityOnResume(Activity activity) {
        final String msg = Base64DecryptUtils.decrypt(new byte[]{},
                89) + activity.getLocalClassName();
        AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 89),
                msg);

        lastActivity = activity;
        // Foreground handling applies only to IBase activities. For example, an IBase activity
        // that is IOutApp but not IInApp updates currentActivity but sends no foreground 1.
        if (activity instanceof IBase) {
            currentActivity = activity;

            if ((!(activity instanceof IOutApp) || activity instanceof
                    IInApp) && initialized) {
                AdCore.setForeground(1);

                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{},
                        210),
                        Base64DecryptUtils.decrypt(new byte[]{},
                                99));
            }

            // Pending params are sent once; the same map object is cleared rather than dropped, so
            // the field stays non-null.
            if (popupParams != null) {
                AdCore.reportParams(popupParams);
                popupParams.clear();
            }
        }
    }

    /**
     * The order matters: appRef must be set before loadLocalConfig, because processRequest builds
     * its path from appRef.getFilesDir().
     */
    public void applicationAttachBaseContext(Application application, Context base) {

        appRef = application;

        AppInfo.initialize(application);
        SdkSettings.getInstance().init(appRef);
        loadLocalConfig();
    }

    public void applicationOnCreate(Application application) {
        // Restores the init marker from preferences, defaulting to false on a fresh install.
        initMarked = PrefsStore.getBoolean(HexDecryptUtils.decrypt(new byte[]{}, 235), false);
        EnvCheckManager.getInstance().init(application);
        ConfigReporter.reportConfigs();
    }

    // runs only once, after init and the start activity have both been seen
    public final void startAds() {
        // Flipping loaded before AdCore.start means a second call, from init or from
        // startDelayedCheck, does nothing.
        if (!loaded) {
            loaded = true;

            AdCore.start();
            // Only a known user id arms the 4-second reject timeout; without one, handlers wait
            // for a config result or for updateUserInfo.
            if (!TextUtils.isEmpty(AppInfo.getUserId())) {
                scheduleRejectTimeout();
            }
        }
    }

    public Application getApplication() {
        return appRef;
    }

    @SuppressLint("WrongConstant")
    public void init() {
        // Repeat calls return at once; initialized is set further down, before the engine steps.
        if (initialized) {
            return;
        }

        AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 36),
                Base64DecryptUtils.decrypt(new byte[]{}, 19));

        // The init marker is saved in preferences unless the channel holds the marker text; an
        // empty channel counts as having no marker.
        if (!hasChannelMarker()) {
            markInitialized();
        }

        // The reflective check runs only when the channel equals the value isFirstRun compares
        // against and the environment flag is 0.
        if (isFirstRun()) {
            if (AppInfo.getEnvironmentFlag() == 0) {
                String reason = HexDecryptUtils.decrypt(new byte[]{}, 32);

                Class<?> helperClass = null;
                Object helperInstance = null;
                try {
                    helperClass = Class.forName(Base64DecryptUtils.decrypt(
                            new byte[]{},
                            164));
                    if (helperClass != null) {
                        // The no-argument method is invoked with the Class object as receiver,
                        // which Method.invoke ignores only for a static method; otherwise it
                        // throws, and the catch keeps the default reason.
                        helperInstance =
                                helperClass.getDeclaredMethod(Base64DecryptUtils.decrypt(
                                        new byte[]{}, 146)).invoke(helperClass);

                        Method checkMethod =
                                helperClass.getMethod(Base64DecryptUtils.decrypt(
                                        new byte[]{}, 140), Context.class);
                        if (checkMethod != null) {
                            Object checkResult =
                                    checkMethod.invoke(helperClass.cast(helperInstance), appRef);
                            // Only an Integer result equal to 0 switches the reason; null, other
                            // types or any other number keep the default.
                            if ((checkResult instanceof Integer) &&
                                    (Integer) checkResult == 0) {
                                reason = HexDecryptUtils.decrypt(new byte[]{}, 51);
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Any Throwable, from a missing class to a failure inside the check, is only
                    // printed, and reason keeps its default.
                    e.printStackTrace();
                }
                String m = HexDecryptUtils.decrypt(new byte[]{}, 106) + reason;

                AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 205),
                        m);

                // The chosen reason is saved to preferences through saveChargingState.
                saveChargingState(reason);
            }
        }

        // Set before the engine steps, so even if they throw, a later init call returns early.
        initialized = true;

        // a failure in the required steps skips the rest; endInit always runs
        try {
            // beginInit is paired with the endInit call after the outer catch.
            AppInfo.beginInit();
            SplashManager.showSplash();

            // The native step runs only when SdkSettings reports enabled, and its failure never
            // stops the engine setup below.
            if (SdkSettings.getInstance().isEnabled()) {
                try {
                    String config = RemoteConfig.getInstance().getString(
                            Base64DecryptUtils.decrypt(new byte[]{},
                                    134));

                    // When the remote value has both a known prefix and a known suffix, three
                    // characters are cut from each end. For example, a 10-character value becomes
                    // its middle 4 characters (indices 3 to 6). A value shorter than six
                    // characters would throw, and the outer catch skips the native step.
                    if (config.startsWith(Base64DecryptUtils.decrypt(new byte[]{},
                            141))) {
                        if (config.endsWith(Base64DecryptUtils.decrypt(new byte[]{},
                                124))) {
                            config = config.substring(3);
                            config = config.substring(0, config.length() - 3);
                        }
                    }

                    final String msg = Base64DecryptUtils.decrypt(new byte[]{},
                            224) + config;

                    String msgInit = HexDecryptUtils.decrypt(new byte[]{},
                            140);

                    try {
                        AdLogger.log(msgInit, msg);
                        NativeLib.init(config);
                    } catch (Exception e) {
                        // the native part is optional
                    }
                } catch (Exception e) {
                    // without a key the native part is skipped
                }
            }

            // The engine is started whether or not the native step ran.
            AdCore.initEngine();

            // debugMode stays 1 unless canShowFlag is false and the tag is not loggable at DEBUG;
            // either one being true keeps it at 1.
            int debugMode = 1;

            if (!canShowFlag && !Log.isLoggable(Base64DecryptUtils.decrypt(new byte[]{}, 246), Log.DEBUG)) {
                debugMode = 0;
            }

            AdCore.setDebugMode(debugMode);

            String msg = Base64DecryptUtils.decrypt(new byte[]{}, 29);
            try {
                AdLogger.log(msg, HexDecryptUtils.decrypt(new byte[]{},
                        29) + startPending);

                // initFinished is set before the pending check, so a start activity created
                // earlier now triggers startAds.
                initFinished = true;
                if (startPending) {
                    startAds();
                }
            } catch (Exception e) {
                // start errors must not stop endInit
            }
        } catch (Exception e) {
            // handled by ending the init below
        }
        // Reached after any Exception in the block above, since that catch is empty.
        AppInfo.endInit();
    }

    public void startPage() {
        // getTopActivity may return null before any activity has been recorded.
        PageLauncher.start(getTopActivity());
    }

    public void setPayCallback(PayService.Callback callback) {
        PayService.setCallback(callback);
    }

    public void showInterstitial() {
        AdCore.showInterstitial();
    }

    public void updateActivity(Activity activity) {
        if (activity instanceof IBase) {
            currentActivity = activity;
        }
        lastActivity = activity;
    }

    /**
     * Prefers the last IBase activity, then the last activity of any kind, and returns null before
     * any activity.
     */
    public Activity getTopActivity() {
        Activity activity = currentActivity;
        if (activity != null) {
            return activity;
        }
        return getLastActivity();
    }

    public void showBanner() {
        AdCore.showBanner();
    }

    public void download(String url) {
        // The task is set to show a notification and install automatically, then queued on a
        // downloader bound to the top activity.
        Downloader downloader = Downloader.with(getTopActivity());
        Downloader.Task task = new Downloader.Task(url);
        task.setShowNotification(true);
        task.setAutoInstall(true);
        downloader.enqueue(task);
    }

    public void setRewardListener(AdCore.RewardListener listener) {
        AdCore.setRewardListener(listener);
    }

    public void trackAdEvent(int action, String adId, String platform, String adType, String slotId,
            int loadTime, int showTime, int clickCount, int result, String errorCode, String errorMessage,
            String requestId, String extra) {
        AdCore.trackAdEvent(action, adId, platform, adType, slotId, loadTime, showTime, clickCount, result,
                errorCode, errorMessage, requestId, extra);
    }

    public void showPrimaryPage() {
        // Passes the display config text from SdkSettings, which is "" when the engine sent none.
        AdPageManager.getInstance().showPrimary(getTopActivity(),
                SdkSettings.getInstance().getDisplayConfig());
    }

    public final boolean isFirstRun() {
        // TextUtils.equals treats a null channel as unequal to a non-null string, so this returns
        // false then.
        if (TextUtils.equals(AppInfo.getChannel(),
                Base64DecryptUtils.decrypt(new byte[]{}, 178))) {
            return true;
        }
        return false;
    }

    public void setInterstitialListener(AdCore.InterstitialListener listener) {
        AdCore.setInterstitialListener(listener);
    }

    public void showSecondaryPage() {
        AdPageManager.getInstance().showSecondary(getTopActivity(),
                SdkSettings.getInstance().getDisplayConfig());
    }

    /**
     * Registers the listener and replays what is already loaded, so a late listener may get up to
     * two calls at once: LOADED if popup data exists and READY if a control config exists.
     */
    public void addConfigListener(ConfigListener holder) {
        configListeners.add(holder);
        if (popupData != null) {
            holder.onLoad(HandlerHolder.LOADED, ConfigState.ERROR);
        }
        if (controlConfig != null) {
            holder.onLoad(HandlerHolder.READY, ConfigState.ERROR);
        }
    }

    /**
     * Keeps the field and the preference in step; nothing in this class clears either.
     */
    public void markInitialized() {
        initMarked = true;
        PrefsStore.putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 69), true);
    }

    public void trackEvent(int action, String adId, int code, int duration, int result, String slotId,
            String message, String extra) {
        AdCore.trackEvent(action, adId, code, duration, result, slotId, message, extra);
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public void setBannerListener(AdCore.BannerListener listener) {
        AdCore.setBannerListener(listener);
    }

    public void hideBanner() {
        AdCore.hideBanner();
    }

    /**
     * type and state are ordinals of HandlerHolder and ConfigState. For example, type READY with
     * state 0 (ERROR) fetches the control config and settles handlers with 1, while READY with
     * state 1, 2 or 3 sends them 0 and keeps them.
     */
    public void onConfigStateChanged(int type, int state) {
        String msg = HexDecryptUtils.decrypt(new byte[]{}, 227) + type
                + HexDecryptUtils.decrypt(new byte[]{}, 247)
                + state;
        AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 31), msg);

        if (state == ConfigState.ERROR.ordinal()) {
            if (type == HandlerHolder.LOADED.ordinal()) {
                String data = AdCore.getAdConfig();
                // Empty engine data keeps any popup data already loaded instead of replacing it.
                if (!TextUtils.isEmpty(data)) {
                    popupData = PopupData.parse(data);
                }
            } else if (type == HandlerHolder.CACHED.ordinal()) {
                // Unlike the other two types, the cached value is stored even when empty or null.
                cachedBody.setCachedValue(AdCore.getCachedConfig());
            } else if (type == HandlerHolder.READY.ordinal()) {
                String data = AdCore.getControlConfig();
                if (!TextUtils.isEmpty(data)) {
                    controlConfig = ControlConfig.create(data);
                }
                // Handlers get 1 even when the engine returns no control config and the field
                // keeps its old value.
                notifyRejects(1);
            }
        } else if (type == HandlerHolder.READY.ordinal()
                && (state == ConfigState.FAILED.ordinal()
                || state == ConfigState.TIMEOUT.ordinal()
                || state == ConfigState.EMPTY.ordinal())) {
            notifyRejects(0);
        }

        for (ConfigListener holder : configListeners) {
            // Listeners get every change, not only ERROR ones; an out-of-range type or state
            // throws here after the fields above have been updated.
            holder.onLoad(HandlerHolder.values()[type], ConfigState.values()[state]);
        }
    }

    public boolean isInitMarked() {
        return initMarked;
    }

    /**
     * The two orders meet here: if init already ran, ads start now; otherwise init starts them
     * through startPending.
     */
    public void startDelayedCheck() {
        if (initialized) {
            startAds();
        } else {
            setStartPending(true);
        }
    }

    public ControlConfig getControlConfig() {
        return controlConfig;
    }

    public void openWithParams(String url, String params) {
        // With empty params or no top activity, the URL is opened directly.
        if (!TextUtils.isEmpty(params) && getTopActivity() != null) {
            try {
                params.replace(HexDecryptUtils.decrypt(new byte[]{}, 4),
                        Base64DecryptUtils.decrypt(new byte[]{}, 186));
                // Each JSON value is read with getString, which turns numbers and booleans into
                // text, to build a string map for AppInfo.openApp.
                JSONObject object = new JSONObject(params);
                Iterator<String> iterator = object.keys();
                HashMap<String, String> map = new HashMap<>();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    map.put(key, object.getString(key));
                }
                // If openApp returns false the URL is opened; a JSON or other error also falls
                // through to openUrl.
                if (!AppInfo.openApp(getTopActivity(), map)) {
                    openUrl(url);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        openUrl(url);
    }

    public void setPopupParams(HashMap<String, String> map) {
        popupParams = map;
    }

    public void openUrl(String url) {
        // Does nothing when no activity has been recorded; otherwise it starts an Intent with a
        // fixed action and the parsed URI.
        if (getTopActivity() != null) {
            Intent intent = new Intent();
            intent.setAction(Base64DecryptUtils.decrypt(new byte[]{}, 245));
            intent.setData(Uri.parse(url));
            getTopActivity().startActivity(intent);
        }
    }

    public void setLoginCallback(LoginService.Callback callback) {
        LoginService.setCallback(callback);
    }

    public void openPageWithQuery(String path, String title) {
        // Builds a query from package, app id, path, version, channel, device id and SDK version,
        // joined by fixed separators.
        String query = HexDecryptUtils.decrypt(new byte[]{}, 170)
                + AppInfo.getPackageName() + HexDecryptUtils.decrypt(new byte[]{}, 211)
                + AppInfo.getAppId() + HexDecryptUtils.decrypt(new byte[]{}, 95) + path
                + HexDecryptUtils.decrypt(new byte[]{}, 0)
                + AppInfo.getVersionName() + HexDecryptUtils.decrypt(new byte[]{}, 66)
                + AppInfo.getChannel() + HexDecryptUtils.decrypt(new byte[]{}, 45)
                + AppInfo.getDeviceId() + Base64DecryptUtils.decrypt(new byte[]{}, 27)
                + HexDecryptUtils.decrypt(new byte[]{}, 219) + AppInfo.getSdkVersion();
        String queryMsg = HexDecryptUtils.decrypt(new byte[]{}, 124) + query;
        AdLogger.logDetail(HexDecryptUtils.decrypt(new byte[]{}, 83), queryMsg);

        // The query is URL-encoded through EncodeUtils and appended to a fixed base before
        // opening.
        String url = Base64DecryptUtils.decrypt(new byte[]{}, 1) + EncodeUtils.encode(query);
        String urlMsg = HexDecryptUtils.decrypt(new byte[]{}, 89) + url;
        AdLogger.logDetail(HexDecryptUtils.decrypt(new byte[]{}, 127), urlMsg);

        openWebPage(url,
                title.trim().length() == 0
                        ? Base64DecryptUtils.decrypt(new byte[]{}, 112) : title);
    }

    public void showReward() {
        AdCore.showReward();
    }

    public Activity getLastActivity() {
        return lastActivity;
    }

    public boolean isInitFinished() {
        return initFinished;
    }

    public void showInputDialog(final String hint, final String title) {
        // The dialog is built on the UI thread; the top activity is read again inside run, so it
        // may differ from the one checked here.
        if (getTopActivity() != null) {
            UiThread.post(new Runnable() {
                @Override
                public void run() {
                    InputDialog dialog = new InputDialog(ControlCore.this.getTopActivity(),
                            title, hint);
                    dialog.setListener(new InputDialog.Listener() {
                        @Override
                        public void onResult(String key, String value) {
                            // Routes the result by key to one of two engine callbacks; any other
                            // key is ignored.
                            if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 26))) {
                                AdCore.onDialogResult(value);
                            } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 186))) {
                                AdCore.onDialogExtra(value);
                            }
                        }

                        @Override
                        public void onDismiss(InputDialog inputDialog) {
                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    public String getParam(String key) {
        return AdCore.getParam(key);
    }

    // handlers still waiting after the delay get -1
    public final void scheduleRejectTimeout() {
        AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 44),
                HexDecryptUtils.decrypt(new byte[]{}, 226));
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // -1 does not clear the handler list, so the same handlers can later still receive
                // 0 or 1.
                ControlCore.callNotifyRejects(ControlCore.this, -1);
            }
        }, 4000L);
    }

    /**
     * If a control config already exists, the handler gets 1 at once and is not stored; otherwise
     * it waits in the list.
     */
    public void addRejectHandler(RejectHandler handler) {
        if (controlConfig != null) {
            handler.onResult(1);
        } else {
            rejectHandlers.add(handler);
        }
    }

    public void showFeed() {
        AdCore.showFeed();
    }

    public void setFeatureEnabled(boolean enabled) {
        featureEnabled = enabled;
    }

    public void setScene(String scene) {
        AdCore.setScene(scene);
    }

    public Context getContext() {
        // Returns the current IBase activity only while it is neither destroyed nor finishing;
        // otherwise the Application, which is null before attach.
        Activity activity = currentActivity;
        if (activity != null && !activity.isDestroyed() && !currentActivity.isFinishing()) {
            return currentActivity;
        }
        return appRef;
    }

    public void ensureToken(int code) {
        // Only an empty token triggers updateUserInfo, with fixed account values and the caller's
        // code.
        if (TextUtils.isEmpty(AppInfo.getToken())) {
            updateUserInfo(Base64DecryptUtils.decrypt(new byte[]{}, 248),
                    HexDecryptUtils.decrypt(new byte[]{}, 163), code);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void saveChargingState(String state) {
        PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 49), state);
    }

    public void setShareCallback(ShareService.Callback callback) {
        ShareService.setCallback(callback);
    }

    public void openUserAgreement() {
        WebViewer.getInstance().open(getContext(),
                UrlProvider.getUrl(HexDecryptUtils.decrypt(new byte[]{}, 78)),
                Base64DecryptUtils.decrypt(new byte[]{}, 170),
                HexDecryptUtils.decrypt(new byte[]{}, 77));
    }

    public void trackPayment(String orderId, String productId, String price, String currency, String channel,
            int status) {
        AdCore.trackPayment(orderId, productId, price, currency, channel, status);
    }

    public void openWebPage(String url, String title) {
        if (getTopActivity() != null) {
            // The fourth argument to the viewer is always an empty string here.
            WebViewer.getInstance().open(getTopActivity(), url, title, "");
        }
    }

    public void setStartPending(boolean pending) {
        startPending = pending;
    }

    public String getRemoteString(String key) {
        return AdCore.getRemoteString(key);
    }

    public void openPageWithJson(String title, String path, boolean flag) {
        // Builds a JSON object of app, device and path fields, with flag written as "1" or "0",
        // appends its URL-encoded text to a fixed base and opens it; a JSONException is printed
        // and nothing opens.
        String baseUrl = HexDecryptUtils.decrypt(new byte[]{}, 63);
        JSONObject object = new JSONObject();
        try {
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 247), AppInfo.getAppId());
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 247), path);
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 203), AppInfo.getVersionName());
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 29), AppInfo.getChannel());
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 223), "");
            object.put(HexDecryptUtils.decrypt(new byte[]{}, 22), AppInfo.getSdkVersion());
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 160), AppInfo.getPackageName());
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 56), AppInfo.getAndroidId());
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 18), "" + (flag ? 1 : 0));
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 24), AppInfo.getDeviceId());
            String json = object.toString();

            AdLogger.logDetail(Base64DecryptUtils.decrypt(new byte[]{}, 161),
                    Base64DecryptUtils.decrypt(new byte[]{}, 222) + json);
            String url = baseUrl + EncodeUtils.encode(json);

            AdLogger.logDetail(Base64DecryptUtils.decrypt(new byte[]{}, 178),
                    Base64DecryptUtils.decrypt(new byte[]{}, 1) + url);
            openWebPage(url, title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void openPrivacyPolicy() {
        openWebPage(UrlProvider.getUrl(Base64DecryptUtils.decrypt(new byte[]{}, 239)),
                Base64DecryptUtils.decrypt(new byte[]{}, 66));
    }

    /**
     * Calls each non-null handler and swallows anything it throws. Only result 1 empties the list,
     * so 0 and -1 may reach the same handler again.
     */
    public final void notifyRejects(int result) {
        for (RejectHandler handler : rejectHandlers) {
            if (handler != null) {
                try {
                    handler.onResult(result);
                } catch (Throwable e) {
                    // one failing handler must not stop the others
                }
            }
        }
        if (result == 1) {
            rejectHandlers.clear();
        }
    }

    public void setParam(String key, String value) {
        AdCore.setParam(key, value);
    }

    public String getConfigValue(String key) {
        return AdCore.getConfigValue(key);
    }

    public void loadWebContent(String content) {
        if (getTopActivity() != null) {
            WebViewer.getInstance().load(getTopActivity(), content);
        }
    }

    public void setCanShowFlag(boolean flag) {
        canShowFlag = flag;
    }

    public boolean hasChannelMarker() {
        // An empty or null channel never counts as having the marker.
        String channel = AppInfo.getChannel();
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        return channel.contains(HexDecryptUtils.decrypt(new byte[]{}, 62));
    }

    public void setUserId(String userId) {
        AdCore.setUserId(userId);
    }

    public void setChannel(String channel) {
        AdCore.setChannel(channel);
    }

    public void setFeedListener(AdCore.FeedListener listener) {
        AdCore.setFeedListener(listener);
    }

    public void hideFeed() {
        AdCore.hideFeed();
    }

    // text of the first element with this tag in the local XML file, or null
    public final String processRequest(String tag) {
        // The path is built before the try, so a null appRef throws instead of returning null.
        String path = appRef.getFilesDir().getAbsolutePath() + File.separator
                + Base64DecryptUtils.decrypt(new byte[]{}, 190);
        File file = new File(path);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            FileInputStream stream = new FileInputStream(file);
            // item(0) is null when no element has the tag, which gives a null return;
            // getTextContent joins all text inside the element.
            Element element = (Element) factory.newDocumentBuilder().parse(stream).getDocumentElement()
                    .getElementsByTagName(tag).item(0);
            if (element != null) {
                return element.getTextContent();
            }
        } catch (Exception e) {
            // a missing or broken file means no local value
        }
        return null;
    }

    public void openAboutPage() {
        openWebPage(UrlProvider.getUrl(HexDecryptUtils.decrypt(new byte[]{}, 59)),
                Base64DecryptUtils.decrypt(new byte[]{}, 159));
    }

    /**
     * Logs the update, then uses a saved preference value to decide whether this is the first
     * account seen.
     */
    public void updateUserInfo(String accountId, String accountToken, int code) {
        String msg = HexDecryptUtils.decrypt(new byte[]{}, 145) + accountId
                + Base64DecryptUtils.decrypt(new byte[]{}, 222) + code;
        AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 208), msg);

        String saved = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 235), "");
        // The reject timeout is armed only when nothing was saved before and a non-empty account
        // id arrives.
        if (TextUtils.isEmpty(saved) && !TextUtils.isEmpty(accountId)) {
            scheduleRejectTimeout();
        }
        // The id and token are stored only when non-empty, so empty arguments keep the previous
        // values.
        if (!TextUtils.isEmpty(accountId)) {
            PrefsStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 136), accountId);
        }
        if (!TextUtils.isEmpty(accountToken)) {
            PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{},
                    37), accountToken);
        }

        String info = HexDecryptUtils.decrypt(new byte[]{}, 44) + accountId
                + HexDecryptUtils.decrypt(new byte[]{}, 120)
                + SdkSettings.getInstance().isReportEnabled();
        AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 154), info);

        // The report map holds app id, user id and OAID, and adds the code only when a preference
        // equals a fixed value; the event name depends on whether anything was saved before.
        if (SdkSettings.getInstance().isReportEnabled()) {
            HashMap<String, Object> map = new HashMap<>();
            String appId = AppInfo.getAppId();
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 174), appId);
            String userId = AppInfo.getUserId();
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 3), userId);
            String oaid = AppInfo.getOaid();
            map.put(HexDecryptUtils.decrypt(new byte[]{}, 0), oaid);
            if (TextUtils.equals(PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 165), ""),
                    Base64DecryptUtils.decrypt(new byte[]{}, 118))) {
                String codeValue = "" + code;
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 177), codeValue);
            }
            UmengReporter.reportEvent(TextUtils.isEmpty(saved)
                    ? Base64DecryptUtils.decrypt(new byte[]{}, 2)
                    : Base64DecryptUtils.decrypt(new byte[]{},
                            229), map);
        }

        String syncState = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 69), "");
        // Sync starts only when the preference is non-empty and differs from a fixed value.
        if (!TextUtils.isEmpty(syncState) && !TextUtils.equals(syncState,
                Base64DecryptUtils.decrypt(new byte[]{}, 4))) {
            AdCore.enableSync();
            SyncService.start();
        }

        // Each listener gets two stored values, with accountToken as the fallback when either is
        // missing.
        for (UserInfoListener holder : userInfoListeners) {
            if (holder != null) {
                holder.onUpdate(PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 219),
                        accountToken),
                        PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 211), accountToken));
            }
        }
    }

    public PopupData getPopupData() {
        return popupData;
    }

    public void setLevel(int level) {
        AdCore.setLevel(level);
    }

    public void addUserInfoListener(UserInfoListener holder) {
        // Null listeners are ignored; a new listener gets the stored values at once when the
        // checked preference is non-empty.
        if (holder != null) {
            userInfoListeners.add(holder);
            if (!TextUtils.isEmpty(PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 22), ""))) {
                holder.onUpdate(PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 30),
                        ""),
                        PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 121), ""));
            }
        }
    }

    public void setPushCallback(PushService.Callback callback) {
        PushService.setCallback(callback);
    }

    /**
     * Results used in this class: 1 when a control config exists, 0 after a failed, timed-out or
     * empty load, -1 from the timeout.
     */
    public interface RejectHandler {
        void onResult(int result);
    }

    public interface UserInfoListener {
        void onUpdate(String first, String second);
    }

    public interface ConfigListener {
        /**
         * Receives the HandlerHolder type and ConfigState for each load result, including replays
         * made on registration.
         */
        void onLoad(HandlerHolder type, ConfigState state);
    }
}
