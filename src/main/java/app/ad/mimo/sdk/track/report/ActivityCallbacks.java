/*
 * Holds process-wide static SDK state: the application context, a random per-process id, debug,
 * popup and loading flags, a main-thread handler and a lazily built worker handler. init must run
 * before getContext, getFeedHandler or getApplication, since each calls checkInit and throws
 * IllegalStateException while no context is stored. setDebug and setPopupEnabled also push their
 * flag into other SDK components, so those stay in step with the fields here.
 */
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

    /**
     * Bound to the main looper when the class loads, so it is usable before init.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Handler workerHandler;
    public static Context appContext;
    public static String uuid;
    public static boolean popupEnabled;
    /**
     * Starts true and stays so until setLoading(false) is called.
     */
    public static boolean loading = true;
    public static boolean debug;

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static String getVersionName() {
        return app.ad.mimo.sdk.track.report.util.AndroidUtils.getAppVersionName(getContext());
    }

    public static boolean isPopupEnabled() {
        return popupEnabled;
    }

    /**
     * Mirrors the value into TrackConfig so both hold the same popup setting.
     */
    public static void setPopupEnabled(boolean showPopup) {
        popupEnabled = showPopup;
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
        // One call sets logging on or off in this class, AdLogger, TrackConfig and the
        // landing-page SDK together.
        debug = showLog;
        AdLogger.setEnabled(showLog);
        TrackConfig.setDebugEnabled(showLog);
        LandingPageSDK.setDebugOn(showLog);
    }

    /**
     * Requires init. On first use it starts one HandlerThread named by a prefix plus the package
     * name and wraps its looper; later calls return that same handler.
     */
    public static Handler getFeedHandler() {
        checkInit();
        if (workerHandler == null) {
            // The class lock makes two racing first callers create only one thread.
            synchronized (ActivityCallbacks.class) {
                if (workerHandler == null) {
                    final HandlerThread handThread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[]{}, 191) + appContext.getPackageName());
                    if (!handThread.isAlive()) {
                        handThread.start();
                    }
                    // HandlerThread.getLooper blocks until the started thread has its looper, so
                    // the handler is bound to a running loop.
                    workerHandler = new Handler(handThread.getLooper());
                }
            }
        }
        return workerHandler;
    }

    public static Context getApplicationContext() {
        return getContext();
    }

    public static Handler getMainHandler() {
        return getActivityHandler();
    }

    public static Handler getActivityHandler() {
        return mainHandler;
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Context getContext() {
        checkInit();
        return appContext;
    }

    public static String getUuid() {
        return uuid;
    }

    public static boolean isLoading() {
        return loading;
    }

    /**
     * The first context stored wins: later calls keep the existing appContext and uuid.
     * AppStateMonitor.init runs on every call while appContext is an Application, and is skipped
     * if ContextUtils returned some other context.
     */
    public static void init(Context context) {
        if (ActivityCallbacks.appContext == null) {
            ActivityCallbacks.appContext = context instanceof Application ? context : ContextUtils.getApplicationContext(context);
        }
        // Generated once, so getUuid returns the same id for the life of the process.
        if (TextUtils.isEmpty(ActivityCallbacks.uuid)) {
            ActivityCallbacks.uuid = UUID.randomUUID().toString();
        }
        if (ActivityCallbacks.appContext instanceof Application) {
            AppStateMonitor.init((Application) appContext);
        }
    }

    public static void checkInit() {
        if (appContext == null) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 50));
        }
    }

    public static Application getApplication() {
        checkInit();
        // If the stored context is not an Application, its application context is taken and cast
        // instead.
        return (Application) (appContext instanceof Application ? appContext : appContext.getApplicationContext());
    }
}
