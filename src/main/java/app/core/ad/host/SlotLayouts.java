/*
 * Keeps one FrameLayout per placement name in a shared map. findLayout reuses a cached layout, or
 * creates a full-width, wrap-content-height layout when an activity is current, hands it to
 * ContextProvider.addView and caches it. releaseLayout drops the layout from the map and detaches
 * it from its parent.
 */
package app.core.ad.host;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

import ad.agent.base.ContextProvider;
import ad.agent.base.SdkCore;

/**
 * The slot layouts that template ads show in.
 */
public class SlotLayouts {
    private static final SlotLayouts instance = new SlotLayouts();
    private final HashMap<String, FrameLayout> layouts = new HashMap<>();

    public static SlotLayouts getInstance() {
        return instance;
    }

    /** The slot layout of a placement, shown over the current activity. */
    public FrameLayout findLayout(String placement) {
        FrameLayout layout = layouts.get(placement);
        Activity activity = SdkCore.getInstance().getCurrentActivity();
        // With no cached layout and no current activity, null is returned and nothing is cached,
        // so a later call can still create one.
        if (layout == null && activity != null) {
            layout = new FrameLayout(activity);
            layout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
            ContextProvider.getInstance().addView(layout, placement);
            layouts.put(placement, layout);
        }
        return layout;
    }

    public void releaseLayout(String placement) {
        FrameLayout layout = layouts.remove(placement);
        if (layout != null && layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }
}
