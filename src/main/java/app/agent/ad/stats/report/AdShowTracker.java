package app.agent.ad.stats.report;

import ad.agent.base.AdHost;
import ad.agent.base.SdkCore;

/**
 * Records an ad show in the ad core's show report.
 */
public class AdShowTracker {
    public static void markShown(AdHost host) {
        if (host != null) {
            SdkCore.getInstance().reportShow(host);
        }
    }
}
