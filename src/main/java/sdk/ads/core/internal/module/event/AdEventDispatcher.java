/*
 * Process-wide singleton that passes each ad event to every registered listener in registration
 * order.
 */
package sdk.ads.core.internal.module.event;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.concurrent.CopyOnWriteArrayList;

// Hands ad events (an ad whose download started) to the registered listeners.
public final class AdEventDispatcher {
    private static final AdEventDispatcher INSTANCE = new AdEventDispatcher();
    /**
     * Copy-on-write list, so listeners may register while a dispatch is iterating; that dispatch
     * walks a snapshot and does not see the new listener. Registering the same listener twice
     * makes it called twice per event.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onAdEvent(BaseAdInfo adInfo);
    }

    public static AdEventDispatcher getDispatcher() {
        return INSTANCE;
    }

    public void register(Listener listener) {
        listeners.add(listener);
    }

    public void dispatch(BaseAdInfo adInfo) {
        // Null events are dropped, so listeners never get null.
        if (adInfo == null) {
            return;
        }
        for (Listener listener : listeners) {
            listener.onAdEvent(adInfo);
        }
    }
}
