/*
 * Reads an array of items from a JSON payload, and for each item with a non-empty key compares its
 * remote integer with the locally cached value. If the remote value is positive and larger,
 * ConfigManager says the key should be requested, and no request is pending, it posts a message
 * carrying the key to ConfigManager's handler after a random delay. It then marks the key in
 * ConfigManager's shared key-state map, so later checks skip that key while the entry stays true.
 */
package com.xiaomi.onetrack.config;

import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ScheduleTask implements Runnable {
    public final JSONObject payload;

    public ScheduleTask(JSONObject payload) {
        this.payload = payload;
    }

    @Override
    public void run() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 27),
                Base64DecryptUtils.decrypt(new byte[]{}, 205));
        // optJSONArray returns null for a missing or non-array field, and in that case the run
        // does nothing beyond its first log entry.
        JSONArray items = this.payload.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 109));
        if (items != null) {
            for (int i = 0; i < items.length(); ++i) {
                JSONObject item = items.optJSONObject(i);
                String key;
                // Entries that are not objects come back as null and get an empty key, which the
                // emptiness check below skips.
                if (item == null) {
                    key = "";
                } else {
                    key = item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 147));
                }
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 63),
                        HexDecryptUtils.decrypt(new byte[]{}, 51) + key);
                if (!TextUtils.isEmpty(key)) {
                    int remoteValue;
                    if (item == null) {
                        remoteValue = 0;
                    } else {
                        // optInt returns 0 when the field is missing or not numeric, and 0 never
                        // passes the remoteValue > 0 test.
                        remoteValue = item.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 61));
                    }
                    int localValue = ConfigCache.getInstance().getIntConfig(key);
                    boolean shouldRequest = ConfigManager.shouldRequest(key);
                    boolean scheduled;
                    // A key absent from the map counts as not scheduled.
                    if (ConfigManager.getKeyStates().containsKey(key) && (Boolean) ConfigManager.getKeyStates().get(key)) {
                        scheduled = true;
                    } else {
                        scheduled = false;
                    }

                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 1),
                            Base64DecryptUtils.decrypt(new byte[]{}, 227)
                                    + localValue + Base64DecryptUtils.decrypt(new byte[]{}, 95)
                                    + remoteValue + HexDecryptUtils.decrypt(new byte[]{}, 24)
                                    + shouldRequest + Base64DecryptUtils.decrypt(new byte[]{}, 206)
                                    + scheduled);
                    // For example, remote 5 and local 3, with shouldRequest true and no pending
                    // entry, schedules a request, while remote 3 and local 3 does not.
                    if (remoteValue > 0 && remoteValue > localValue && shouldRequest && !scheduled) {
                        Message message = Message.obtain();
                        message.what = 0;
                        message.obj = key;
                        // random delay of up to 30 minutes
                        long delay = (long) (Math.random() * 1.8E06);
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 151),
                                Base64DecryptUtils.decrypt(new byte[]{}, 153) + delay + Base64DecryptUtils.decrypt(new byte[]{}, 114));
                        ConfigManager.getHandler().sendMessageDelayed(message, delay);
                        // The key is marked right after posting, so a repeated key later in this
                        // array or in a later payload does not post a second message.
                        ConfigManager.getKeyStates().put(key, true);
                    }
                }
            }
        }

    }
}
