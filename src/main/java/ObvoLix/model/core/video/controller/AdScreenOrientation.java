package ObvoLix.model.core.video.controller;

import android.content.res.Configuration;

import app.utils.AppState;

/**
 * The screen orientation that full-screen ads are laid out for: 0 landscape, 1 portrait.
 */
public class AdScreenOrientation {
    private static final AdScreenOrientation instance = new AdScreenOrientation();

    public static AdScreenOrientation getInstance() {
        return instance;
    }

    public int getOrientation() {
        int orientation = AppState.context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }
}
