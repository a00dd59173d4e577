package app.ads.sdk.core.internal.config;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.concurrent.ConcurrentHashMap;

// The ads whose landing page is open, by ad id, for the landing page to find its ad.
public final class AdInfoRegistry {
    public static final ConcurrentHashMap<Long, BaseAdInfo> WEB_OPEN = new ConcurrentHashMap<>();

    public static final ConcurrentHashMap<Long, BaseAdInfo> LOADED = new ConcurrentHashMap<>();

    public static void recordLoad(long id, BaseAdInfo info) {
        LOADED.put(id, info);
    }

    public static void recordWebOpen(long id, BaseAdInfo info) {
        WEB_OPEN.put(id, info);
    }

    public static BaseAdInfo get(long id) {
        return WEB_OPEN.get(id);
    }
}
