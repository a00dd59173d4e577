package ObvoLix.model.core.video.controller;

import android.content.res.Configuration;

import app.utils.AppState;

/**
 * The screen orientation that full-screen ads are laid out for: 0 landscape, 1 portrait.
 */
public class VideoAdController {
    private static final VideoAdController instance = new VideoAdController();

    public static VideoAdController getInstance() {
        return instance;
    }

    public int getOrientation() {
        int orientation = AppState.context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }
}
