/*
 * Static helper that adds the app id to an event's parameters and sends the event through
 * OneTrackManager, or only logs it when analytics is not started.
 */
package app.sdk.core.common.util;

import java.util.HashMap;
import java.util.Map;

import com.xiaomi.ad.common.onetrack.OneTrackManager;
import com.xiaomi.onetrack.util.Logger2;

/**
 * Uploads an ad report: the event goes to the analytics pipeline (OneTrack) once it is started.
 */
public final class OneTrackReporter {
    private OneTrackReporter() {
    }

    @SuppressWarnings("unchecked")
    public static void report(String appId, String eventName, HashMap params) {
        // A copy is made so the caller's map is not changed; a null map throws here.
        Map<String, Object> properties = new HashMap<>((Map<String, Object>) params);
        properties.put("appId", appId);
        OneTrackManager manager = OneTrackManager.getInstance();
        if (manager.oneTrack != null) {
            manager.trackEvent(eventName, properties);
        } else {
            Logger2.log("OneTrackReporter", "analytics not started", eventName, properties);
        }
    }
}
