/*
 * Static helpers that copy string params into an Object-valued map and pass them to the
 * OneTrackManager singleton. While its oneTrack field is null the event is only logged, not queued
 * or retried.
 */
package ad.agent.core.core.base;

import java.util.HashMap;
import java.util.Map;

import com.xiaomi.ad.common.onetrack.OneTrackManager;
import com.xiaomi.onetrack.util.Logger2;

/**
 * Sends an ad agent event to the analytics pipeline (OneTrack) once it is started.
 */
public final class EventSender {
    private EventSender() {
    }

    public static void send(String name) {
        sendWithParams(name, null);
    }

    public static void sendWithParams(String name, Map<String, String> params) {
        // A fresh map is built on every call, so null params still send an empty property map.
        Map<String, Object> properties = new HashMap<>();
        if (params != null) {
            properties.putAll(params);
        }
        OneTrackManager manager = OneTrackManager.getInstance();
        if (manager.oneTrack != null) {
            manager.trackEvent(name, properties);
        } else {
            Logger2.log("EventSender", "analytics not started", name, properties);
        }
    }
}
