package app.sdk.agent.stat.impression;

import ad.agent.base.AdHost;
import ad.agent.base.SdkCore;

/**
 * Records an ad show in the ad core's show report.
 */
public class ImpressionRecorder {
    public static void trackShow(AdHost host) {
        if (host != null) {
            SdkCore.getInstance().reportShow(host);
        }
    }
}
