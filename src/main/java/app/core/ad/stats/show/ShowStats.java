package app.core.ad.stats.show;

import ad.agent.base.AdHost;
import ad.agent.base.SdkCore;

/**
 * Records an ad show in the ad core's show report.
 */
public class ShowStats {
    public static void recordShow(AdHost host) {
        if (host != null) {
            SdkCore.getInstance().reportShow(host);
        }
    }
}
