package app.ad.mimo.sdk.track.report;

// Which device ids the SDK may read and send.
public final class JsonFields {
    public static volatile boolean adIds;
    public static volatile boolean activityPosition;
    public static volatile boolean adContainers;
    public static volatile boolean feedAds;
}
