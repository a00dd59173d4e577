/*
 * Builds an analytics event from a name, id, category and a JSON text of extra fields. It stamps
 * the event with the current time and an event type read from ConfigCache for that name and
 * category.
 */
package com.xiaomi.onetrack.event;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.app.EventPayload;
import com.xiaomi.onetrack.config.ConfigCache;
import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONObject;

public class TrackEvent extends EventPayload {
    private static final String eventTag;

    public TrackEvent(String eventName, String eventId, String category, String extra) {
        try {
            this.setEventName(eventName);
            this.setCategory(category);
            this.setEventId(eventId);
            // The duration field is set to the creation time in epoch milliseconds, not to an
            // elapsed span.
            this.setDuration(System.currentTimeMillis());
            // Invalid JSON throws here. Name, category, id and time are already set by then, but
            // the event-type lookup is skipped and the error is only logged.
            this.setExtra(new JSONObject(extra));
            // 1 is passed to getInt as the default type for this name and category.
            int eventType = ConfigCache.getInstance().getInt(eventName, category, HexDecryptUtils.decrypt(new byte[]{}, 2), 1);
            this.setEventType(eventType);
        }
        catch (Exception ex) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 136), Base64DecryptUtils.decrypt(new byte[]{}, 172) + ex.toString());
        }
    }

    static {
        eventTag = null;
    }
}
