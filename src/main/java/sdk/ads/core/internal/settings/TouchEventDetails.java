/*
 * Plain holder of two Long values and a string, all supplied by the caller; unlike IntentDetails,
 * it takes no timestamp of its own.
 */
package sdk.ads.core.internal.settings;

public class TouchEventDetails {

    public Long adIds;
    public Long activityPosition ;
    public String feedAds;

    public TouchEventDetails(Long adIds, Long activityPosition, String feedAds) {
        this.adIds = adIds;
        this.activityPosition = activityPosition;
        this.feedAds = feedAds;
    }

    @Override
    public String toString() {
        // String concatenation prints any null field as the text null, so toString never throws.
        return "TouchEventDetails{ " + adIds + ", " + activityPosition + ", " + feedAds + " }";
    }
}
