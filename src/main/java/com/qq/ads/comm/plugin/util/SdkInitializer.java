/*
 * Starts the SDK in stages. initSdk does synchronous setup on the calling thread, hands
 * initComponents to a background executor, and puts user-agent setup off until the main looper is
 * idle. SdkContext.init must run first because later steps read its settings, context and device
 * info. Several steps depend on integer switches read from those settings. Throwables from the
 * background and idle-time work are caught and dropped, so the caller never sees them.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.apkmanager.ApkManager;
import com.qq.e.comm.plugin.bootstrap.Bootstrap;
import com.qq.e.comm.plugin.config.ConfigLoader;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.device.DeviceIdType;
import com.qq.e.comm.plugin.deviceid.provider.IdProvider;
import com.qq.e.comm.plugin.event.EventDispatcher;
import com.qq.e.comm.plugin.json.JsonProcessor;
import com.qq.e.comm.plugin.module.init.ModuleInitializer;
import com.qq.e.comm.plugin.request.AdRequest;
import com.qq.e.comm.plugin.request.AdRequestBuilder;
import com.qq.e.comm.plugin.service.ServiceManager;

import org.json.JSONObject;

public class SdkInitializer {
    public static void initSdkCore(Context context) {
        initComponents(context);

    }

    public static void initSdk(final Context context, final JSONObject globalSwitch) {
        SdkContext.getInstance().init(context, globalSwitch);
        EventDispatcher.getInstance().prepare();
        // 注册生命周期监听
        registerLifecycle(context);
        ForegroundMonitor.getInstance().attach(context);
        PairHelper.init(context);

        // The IMEI value from the device-id provider is handed to HashSampler.
        String imei = DeviceIdType.IMEI.getProvider().getValue(context);
        HashSampler.getInstance().recordSample(imei);

        Bootstrap.run();
        CrashReporter.scheduleCrashCheck();

        // initComponents runs here, off the calling thread; one catch wraps the whole call, so a
        // failing step silently skips every step after it.
        TaskExecutors.BACKGROUND.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    initSdkCore(context);
                } catch (Throwable e) {
                }
            }
        });

        // Posting to the main thread makes Looper.myQueue() return the main looper's queue.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                // 主线程空闲时再初始化 UA
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        try {
                            setupUserAgent(context);
                        } catch (Throwable e) {
                        }
                        // Returning false removes the idle handler, so user-agent setup runs once.
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Sends the device-info request when forced by useWarmupActivity or when the setting is 1; the
     * setting defaults to 1. When forced, the request's user agent is saved into device info
     * before execute.
     */
    public static void uploadDeviceInfo(Context context, boolean useWarmupActivity) {
        if (useWarmupActivity || SdkContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[] {}, 1), 1) == 1) {
            try {
                AdRequest req = new AdRequestBuilder(context).build();
                if (useWarmupActivity) {
                    SdkContext.getInstance().getDeviceInfo().setUserAgent(req.getUserAgent());
                }
                req.execute();
            } catch (Throwable e) {
            }
        }
    }

    public static void setupUserAgent(Context context) {
        initUserAgent(context);
    }

    public static void startNetworkTask(Context context) {
        // The startup network task runs only when AppInfoUtils.isSelfPackage accepts the context.
        if (AppInfoUtils.isSelfPackage(context)) {
            new StartupTask().execute();
        }
    }

    public static void initAllIds(Context context) {
        // Loads all device ids only after privacy consent and when the setting, default 1, is 1.
        if (GlobalSetting.isAgreePrivacyStrategy() && SdkContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[] {}, 183), 1) == 1) {
            IdProvider i = (IdProvider) DeviceIdType.ALLID.getProvider();
            i.load(context, false);
        }
    }

    public static void initComponents(Context context) {
        // Steps run in this order on the background thread; ids are loaded before the network task
        // starts.
        initAllIds(context);
        startNetworkTask(context);
        ModuleInitializer.init(context);
        JsonProcessor.getInstance().init();
        ConfigLoader.load();
        ExposureManager.getInstance().init();
        ServiceManager.getInstance().start();
        PluginUtil.checkPackageVisibility(context);
        InstallTimeReporter.reportAllInstallTimes(context);
    }

    public static void initUserAgent(Context context) {
        String userAgent = null;
        // If isTypeTwoOrThree is true on API 17 or later and WebSettings returns a non-empty
        // agent, it is stored and the flag drops to false, so the upload depends only on the
        // setting. If the agent is empty or the API is older, the flag stays true and the request
        // supplies the agent. If isTypeTwoOrThree is false, WebSettings is never queried.
        boolean shouldUploadDeviceInfo = ConfigCache.isTypeTwoOrThree();
        if (shouldUploadDeviceInfo && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            userAgent = WebSettings.getDefaultUserAgent(context);
        }

        if (!TextUtils.isEmpty(userAgent)) {
            shouldUploadDeviceInfo = false;
            SdkContext.getInstance().getDeviceInfo().setUserAgent(userAgent);
        }

        uploadDeviceInfo(context, shouldUploadDeviceInfo);

        // ApkManager is initialised only after the device-info step.
        ApkManager.getInstance().init();
    }

    public static void registerLifecycle(Context context) {
        if (context != null) {
            // Off by default (0). Callbacks are registered only when the application context is an
            // Application.
            if (SdkContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[] {}, 159), 0) != 0) {
                if (context.getApplicationContext() instanceof Application) {
                    Application application = (Application) context.getApplicationContext();
                    application.registerActivityLifecycleCallbacks(ActivityStackTracker.getInstance());
                }
            }
        }
    }
}
