// Stand-in for the ad-network core's ad model (outside code): plain fields that the core fills from an ad response.
package com.qq.e.comm.plugin.model;

public class AdData {
    public AdInfo adInfo;
    public String posId;
    public int slotType;
    public int adType;
    public String colorKey;
    public String expId;
    public String ext;
    public String instanceKey;
    public String traceId;
    public String adId;
    public String reportUrl;
    public boolean videoAd;
    public int videoDuration;
    public int maxDuration;

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public String getPosId() {
        return posId;
    }

    public int getSlotType() {
        return slotType;
    }

    public int getAdType() {
        return adType;
    }

    public String getColorKey() {
        return colorKey;
    }

    public String getExpId() {
        return expId;
    }

    public String getExt() {
        return ext;
    }

    public void setRenderType(int renderType) {
    }

    public String getInstanceKey() {
        return instanceKey;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getAdId() {
        return adId;
    }

    public boolean isReportEnabled() {
        return reportUrl != null;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public AdInfo getExtras() {
        return adInfo;
    }
}
