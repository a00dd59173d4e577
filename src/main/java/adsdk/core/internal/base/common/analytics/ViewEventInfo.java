package adsdk.core.internal.base.common.analytics;

public class ViewEventInfo {
    public int activityPosition;
    public int adContainers;
    public int adIds;
    public int dialog;
    public int feedAds;
    public int lastPosition;
    public int loading;
    public int showPopupInternal;
}
