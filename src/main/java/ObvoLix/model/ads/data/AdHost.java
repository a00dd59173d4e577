package ObvoLix.model.ads.data;

/**
 * An ad request as the ObvoLix native template sees it: the ad core's request, with its card style as the status.
 */
public class AdHost {
    public final ad.agent.base.AdHost request;

    public AdHost(ad.agent.base.AdHost request) {
        this.request = request;
    }

    /** The card style of the position. */
    public int getAdStyle() {
        return request.getAdStyle();
    }

    /** The ad network that answered. */
    public String getAdSource() {
        return request.getAdSource();
    }

    /** A card shown twice: the request is asked for again. */
    public void requestAd(String type, String message, String code, String detail) {
        request.requestAd(type, message, code, detail);
    }
}
