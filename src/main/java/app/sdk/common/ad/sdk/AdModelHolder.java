package app.sdk.common.ad.sdk;

/**
 * The ad models' shared arithmetic.
 */
public class AdModelHolder {

    /** The feed ad's width: the share of the given width that the feed config's ratio names. */
    public static int calcFeedWidth(float feedRatio, int width) {
        return Math.round(width * feedRatio);
    }
}
