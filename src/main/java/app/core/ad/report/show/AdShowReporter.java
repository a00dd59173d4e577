package app.core.ad.report.show;

import ad.agent.base.AdHost;
import ad.agent.base.SdkCore;

/**
 * Records an ad show in the ad core's show report.
 */
public class AdShowReporter {
    public static void reportShown(AdHost host) {
        if (host != null) {
            SdkCore.getInstance().reportShow(host);
        }
    }
}
