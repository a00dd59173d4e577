package app.core.util.android.screen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import ad.agent.base.SdkCore;

/**
 * The screen orientation of the current activity.
 */
public class ScreenInfo {
    private static final ScreenInfo instance = new ScreenInfo();

    public static ScreenInfo getInstance() {
        return instance;
    }

    /** 0 when the screen is landscape, 1 otherwise. */
    public int getOrientation() {
        Activity activity = SdkCore.getInstance().getCurrentActivity();
        Context context = activity != null ? activity : SdkCore.getInstance().getApplication();
        if (context == null) {
            return 1;
        }
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }
}
