/*
 * Entry point of the tracking client. Creating an instance binds the context and configuration in
 * AppContext, initializes EventStorage and schedules a config fetch. track then builds an event
 * JSON, adds the caller's properties and hands a TrackEvent to EventStorage. The disable, network
 * access and test mode flags are static and shared by all instances, while privacy consent is per
 * instance and must be granted before any event is kept.
 */
package com.xiaomi.onetrack;

import android.content.Context;
import android.os.Looper;

import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.app.EventPayload;
import com.xiaomi.onetrack.config.CommonConfigUpdater;
import com.xiaomi.onetrack.event.TrackEvent;
import com.xiaomi.onetrack.retry.EventStorage;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PackageInfoProvider;
import com.xiaomi.onetrack.util.TaskExecutor;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * 统计入口：创建实例后 track 的事件经 TrackEvent 交给 EventStorage
 */
public class OneTrack {
    /**
     * Static and volatile, so a change from any thread applies to all instances at once.
     */
    private static volatile boolean disabled;
    private static volatile boolean networkAccessEnabled = true;
    private static volatile boolean testMode;

    private final Configuration configuration;
    private final PackageInfoProvider packageInfoProvider = new PackageInfoProvider();
    /**
     * Starts false, so every track call is dropped until setCustomPrivacyPolicyAccepted(true) is
     * called.
     */
    private volatile boolean privacyAccepted;
    private IEventHook eventHook;

    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }

    public enum Mode {
        APP, SDK;

        /**
         * Lower-cased enum name, so APP gives "app" and SDK gives "sdk".
         */
        public String getType() {
            return name().toLowerCase();
        }
    }

    public enum NetType {
        WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, ETHERNET, UNKNOWN, NOT_CONNECTED
    }

    /**
     * AppContext is set first because the config fetch reads the context and app id from it.
     */
    private OneTrack(Context context, Configuration configuration) {
        this.configuration = configuration;
        AppContext.init(context, configuration);
        EventStorage.init(context);
        CommonConfigUpdater.scheduleFetch();
    }

    /**
     * Each call builds a new instance and reruns the static initialization, replacing the context
     * and configuration AppContext holds.
     */
    public static OneTrack createInstance(Context context, Configuration configuration) {
        return new OneTrack(context, configuration);
    }

    public static void setAccessNetworkEnable(Context context, boolean enable) {
        networkAccessEnabled = enable;
    }

    public static boolean isAccessNetworkEnable() {
        return networkAccessEnabled;
    }

    /**
     * One switch sets both Logger2 debug flags to the same value.
     */
    public static void setDebugMode(boolean debug) {
        Logger2.debugEnabled = debug;
        Logger2.debugMode = debug;
    }

    public static void setDisable(boolean disable) {
        disabled = disable;
    }

    public static void setTestMode(boolean test) {
        testMode = test;
    }

    public void setCustomPrivacyPolicyAccepted(boolean accepted) {
        this.privacyAccepted = accepted;
    }

    public void track(final String eventName, final Map<String, Object> properties) {
        // Checked on the calling thread at call time, so disabling afterwards does not stop a task
        // already handed to TaskExecutor.
        if (disabled || !privacyAccepted) {
            Logger2.log("OneTrack", "track skipped: disabled or privacy not accepted, " + eventName);
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                submit(eventName, properties);
            }
        };
        // The device ids are not read on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            TaskExecutor.execute(task);
        } else {
            // Off the main thread, the event is built and stored synchronously on the caller's
            // thread.
            task.run();
        }
    }

    private void submit(String eventName, Map<String, Object> properties) {
        try {
            // Builds the base event fields first; the caller's properties are added afterwards.
            JSONObject json = EventPayload.createEventJson(eventName, configuration, eventHook, packageInfoProvider, false, false);
            if (properties != null) {
                for (Map.Entry<String, Object> entry : properties.entrySet()) {
                    // A property with the same name overwrites a base field. JSONObject.wrap turns
                    // a null value into JSONObject.NULL and converts maps, collections and arrays.
                    // It returns null for a value it cannot wrap, which makes put drop that key.
                    json.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
                }
            }
            // Each event gets a fresh random UUID as its id, together with the configured app id
            // and the JSON text.
            TrackEvent event = new TrackEvent(eventName, UUID.randomUUID().toString(), configuration.getAppId(), json.toString());
            EventStorage.getInstance().submitInsert(event);
        } catch (Exception e) {
            Logger2.error("OneTrack", "track failed: " + eventName, e);
        }
    }
}
