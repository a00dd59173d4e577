package app.ad.template;

/**
 * Banner width limits, in dp.
 */
public class AdSettings {
    /** The banner's design width and the widest it may grow, in dp. */
    public static final int BANNER_WIDTH_DP = 360;
    public static final int BANNER_MAX_WIDTH_DP = 640;

    private final int adLimit;
    private final int maxLimit;

    public AdSettings(int adLimit, int maxLimit) {
        this.adLimit = adLimit;
        this.maxLimit = maxLimit;
    }

    public int getAdLimit() {
        return adLimit;
    }

    public int getMaxLimit() {
        return maxLimit;
    }
}
