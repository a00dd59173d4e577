package ObvoLix.model.ads.nativead;

import ObvoLix.model.ads.data.AdHost;
import ObvoLix.model.ads.data.NativeAdData;

/**
 * What an ObvoLix native card is built from: its request and the ad it shows.
 */
public class NativeAdOptions {
    public final AdHost host;
    public final NativeAdData ad;

    public NativeAdOptions(AdHost host, NativeAdData ad) {
        this.host = host;
        this.ad = ad;
    }
}
