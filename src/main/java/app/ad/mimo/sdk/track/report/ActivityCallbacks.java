package app.ad.mimo.sdk.track.report;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.landingpage.sdk.LandingPageSDK;

import java.util.UUID;

import app.ad.mimo.sdk.track.lifecycle.AppStateMonitor;
import app.ad.mimo.sdk.track.report.config.TrackConfig;
import app.ad.mimo.sdk.track.report.context.ContextUtils;

public final class ActivityCallbacks {

    public static Handler activityPosition = new Handler(Looper.getMainLooper());
    public static Handler feedAds;
    public static Context adIds;
    public static String uuid;
    public static boolean lastPosition;
    public static boolean loading = true;
    public static boolean adContainers;

    public static boolean getAdContainers() {
        return adContainers;
    }

    public static boolean isDebugMode() {
        return getAdContainers();
    }

    public static String getVersionName() {
        return app.ad.mimo.sdk.track.report.util.AndroidUtils.getAppVersionName(getContext());
    }

    public static boolean getLastPosition() {
        return lastPosition;
    }

    public static void showPopupInternal(boolean showPopup) {
        lastPosition = showPopup;
        TrackConfig.setPopupEnabled(showPopup);
    }

    public static void setLoading(boolean loading) {
        ActivityCallbacks.loading = loading;
    }

    /**
     * 是否开启Debug模式
     *
     * @param showLog true 打开log
     */
    public static void setDebug(boolean showLog) {
        adContainers = showLog;
        AdLogger.setEnabled(showLog);
        TrackConfig.setDebugEnabled(showLog);
        LandingPageSDK.setDebugOn(showLog);
    }

    public static Handler getFeedHandler() {
        checkInit();
        if (feedAds == null) {
            synchronized (ActivityCallbacks.class) {
                if (feedAds == null) {
                    final HandlerThread handThread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[]{}, 191) + adIds.getPackageName());
                    if (!handThread.isAlive()) {
                        handThread.start();
                    }
                    feedAds = new Handler(handThread.getLooper());
                }
            }
        }
        return feedAds;
    }

    public static Context getApplicationContext() {
        return getContext();
    }

    public static Handler getMainHandler() {
        return getActivityHandler();
    }

    public static Handler getActivityHandler() {
        return activityPosition;
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Context getContext() {
        checkInit();
        return adIds;
    }

    public static String getUuid() {
        return uuid;
    }

    public static boolean isLoading() {
        return loading;
    }

    public static void init(Context context) {
        if (ActivityCallbacks.adIds == null) {
            ActivityCallbacks.adIds = context instanceof Application ? context : ContextUtils.getApplicationContext(context);
        }
        if (TextUtils.isEmpty(ActivityCallbacks.uuid)) {
            ActivityCallbacks.uuid = UUID.randomUUID().toString();
        }
        if (ActivityCallbacks.adIds instanceof Application) {
            AppStateMonitor.init((Application) adIds);
        }
    }

    public static void checkInit() {
        if (adIds == null) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 50));
        }
    }

    public static Application getApplication() {
        checkInit();
        return (Application) (adIds instanceof Application ? adIds : adIds.getApplicationContext());
    }
}
