/*
 * Process-wide singleton whose two concurrent maps are keyed by ad id. The loader that starts
 * playback and any reader on another thread share the same maps. The listener and the cover for
 * one id are set on their own, and release drops both.
 */
package adsdk.core.internal.impl.main.ad.reward;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.concurrent.ConcurrentHashMap;

// The reward ads being shown, by ad id: their listener and video cover, for the player activity.
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private final ConcurrentHashMap<Long, RewardVideoAd.RewardVideoInteractionListener> listeners = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, Bitmap> covers = new ConcurrentHashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public RewardVideoAd.RewardVideoInteractionListener getListener(long id) {
        return listeners.get(id);
    }

    public void setListener(long id, RewardVideoAd.RewardVideoInteractionListener listener) {
        listeners.put(id, listener);
    }

    /**
     * A null cover is ignored, so any cover stored earlier under that id stays in place.
     */
    public void setVideoCover(long id, Bitmap cover) {
        if (cover != null) {
            covers.put(id, cover);
        }
    }

    public Bitmap getVideoCover(long id) {
        return covers.get(id);
    }

    public void release(long id) {
        listeners.remove(id);
        covers.remove(id);
    }
}
