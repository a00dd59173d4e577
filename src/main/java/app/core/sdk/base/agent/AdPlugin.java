package app.core.sdk.base.agent;

import android.app.Application;

import app.ad.template.AdSettings;

/**
 * The ad plugin's settings for the banner adapter.
 */
public class AdPlugin {
    public static AdSettings getSettings(Application application) {
        return new AdSettings(AdSettings.BANNER_WIDTH_DP, AdSettings.BANNER_MAX_WIDTH_DP);
    }
}
