/*
 * Broadcasts the activate result to every registered callback in registration order. The
 * copy-on-write list lets callbacks register from other threads while a broadcast is running; a
 * running loop keeps iterating its snapshot.
 */
package adsdk.core.internal.shared.impl.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

// Tells the activate popups whether the downloaded app was opened.
public final class ActivateManager {
    private static final ActivateManager INSTANCE = new ActivateManager();
    private final CopyOnWriteArrayList<ActivateCallback> callbacks = new CopyOnWriteArrayList<>();

    public static ActivateManager getInstance() {
        return INSTANCE;
    }

    public void register(ActivateCallback callback) {
        callbacks.add(callback);
    }

    public void onResult(boolean opened) {
        for (ActivateCallback callback : callbacks) {
            callback.onResult(opened);
        }
    }
}
