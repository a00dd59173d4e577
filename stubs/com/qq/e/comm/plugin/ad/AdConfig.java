// Stand-in for the ad-network core's ad request config (outside code): position, ad type, mode and feature flag.
package com.qq.e.comm.plugin.ad;

public class AdConfig {
    public String posId;
    public int adType;
    public int mode;
    public boolean featureFlag;

    public String getPosId() {
        return posId;
    }

    public int getAdType() {
        return adType;
    }

    public int getMode() {
        return mode;
    }

    public boolean hasFeatureFlag() {
        return featureFlag;
    }
}
