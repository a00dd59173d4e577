/*
 * Passes a list of events to ConfigCache.saveItemsNow, first logging the list when Logger2 is
 * enabled. As a Runnable, it lets the caller perform the save on another thread.
 */
package com.xiaomi.onetrack.config;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

public class InsertTask implements Runnable {
    public final ConfigCache store;
    public final ArrayList events;

    public InsertTask(ConfigCache store, ArrayList events) {
        this.store = store;
        this.events = events;
    }

    @Override
    public void run() {
        // The check skips building the log text, which converts the whole list to a string, when
        // logging is off.
        if (Logger2.enabled) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[] {}, 21),
                    Base64DecryptUtils.decrypt(new byte[] {}, 42) + events);
        }
        ConfigCache.saveItemsNow(store, events);
    }
}
