/*
 * Holds the game's start settings in one shared instance, read and written through plain getters
 * and setters with no checks or locking.
 */
package ObvoLix.model.common.common.bridge;

import android.content.pm.ActivityInfo;

/** The game's start settings: screen orientation and the update-window flags. */
public class StartSettings {
    private static final StartSettings INSTANCE = new StartSettings();
    /**
     * Starts unspecified until setOrientation replaces it; any int is accepted as given.
     */
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /**
     * Both update flags stay false until set.
     */
    private boolean hideUpdate;
    private boolean forceUpdate;

    public static StartSettings getInstance() {
        return INSTANCE;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean shouldHideUpdate() {
        return hideUpdate;
    }

    public void setHideUpdate(boolean hideUpdate) {
        this.hideUpdate = hideUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
