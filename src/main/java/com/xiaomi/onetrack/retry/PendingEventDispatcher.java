/*
 * Runs as the background step of LocalEventStore.dispatchEvents. It passes each stored event pair
 * to the callback in file order and then deletes all store files. setSending(false) sits outside
 * the try block, so the flag is cleared even when reading or a callback throws, which lets a later
 * dispatch run.
 */
package com.xiaomi.onetrack.retry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.ApiCallback;
import com.xiaomi.onetrack.util.Logger2;

import java.util.List;

import org.json.JSONObject;

public final class PendingEventDispatcher implements Runnable {
    public final ApiCallback callback;

    public PendingEventDispatcher(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            List<JSONObject> pendingEvents = LocalEventStore.readEvents();
            if (pendingEvents != null && pendingEvents.size() > 0) {
                for (JSONObject event : pendingEvents) {
                    // optString yields an empty string when the key is missing, so the callback is
                    // still invoked for incomplete records.
                    String eventType = event.optString(HexDecryptUtils.decrypt(new byte[]{}, 59));
                    String eventData = event.optString(Base64DecryptUtils.decrypt(new byte[]{}, 77));
                    this.callback.onEvent(eventType, eventData);
                }
            }
            // Deletion runs only after every callback has returned; if one throws, the files stay
            // on disk.
            LocalEventStore.deleteOldFiles(true);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 89), HexDecryptUtils.decrypt(new byte[]{}, 221) + e.toString());
        }
        LocalEventStore.setSending(false);
    }
}
