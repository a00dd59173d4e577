/*
 * Holds three caller-supplied strings plus a timestamp taken once in the constructor from
 * SystemClock.elapsedRealtime(), and prints all four through toString.
 */
package sdk.ads.core.internal.settings;

import android.os.SystemClock;

/**
 * Intent details, stamped with the elapsed realtime at creation.
 */
public class IntentDetails {


    public String activityPosition;
    public String feedAds;
    public String adContainers;
    public Long elapsedRealtime;

    public IntentDetails(String activityPosition, String feedAds, String adContainers) {
        // The stamp is milliseconds since boot, counting deep sleep, so changes to the wall clock
        // don't move it; the primitive long is boxed into the Long field.
        this.elapsedRealtime = SystemClock.elapsedRealtime();
        this.activityPosition = activityPosition;
        this.feedAds = feedAds;
        this.adContainers = adContainers;
    }

    @Override
    public String toString() {
        return "IntentDetails{ " + elapsedRealtime + ", " + activityPosition + ", " + feedAds + ", " + adContainers + " }";
    }
}
