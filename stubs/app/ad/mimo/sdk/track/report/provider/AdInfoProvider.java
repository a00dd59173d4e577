// Stand-in for the system's device-identifier service (not on this device): it has no ids to give.
package app.ad.mimo.sdk.track.report.provider;

import android.content.Context;

public final class AdInfoProvider {

    public static String adIds(Context context) {
        return null;
    }

    public static String feedAds(Context context) {
        return null;
    }

    public static String adContainers(Context context) {
        return null;
    }
}
