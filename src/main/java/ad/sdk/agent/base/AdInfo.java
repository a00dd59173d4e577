package ad.sdk.agent.base;

import ad.agent.base.AdHost;

/**
 * A request as the plugin routes it: getAdId() is the position name it dispatches on; the record it hands to the
 * agents is the request itself.
 */
public class AdInfo extends AdHost {
    public AdInfo(String name, String adKey, int adType) {
        super(name, adKey, adType);
    }

    public AdHost getAdInfo() {
        return this;
    }

    /** Ends the request with an error that has no code (an unknown position, ...). */
    public void report(String type, String message) {
        reportError(type, message, "", "");
    }
}
