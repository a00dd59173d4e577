// Stand-in for the ad-network core's ad data (outside code): plain fields that the core fills from an ad response.
package com.qq.e.comm.plugin.data;

import com.qq.e.comm.plugin.ad.AdType;

public class AdData {
    public int productType;
    public int interactionType;
    public long timestamp;
    public int expireMinutes;
    public AdType adType;
    public String posId;
    public String configId;
    public String appPackageName;
    public boolean cached;

    public int getProductType() {
        return productType;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean hasTimestamp() {
        return timestamp > 0;
    }

    public int getExpireMinutes() {
        return expireMinutes;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getPosId() {
        return posId;
    }

    public String getConfigId() {
        return configId;
    }

    public boolean isAppAd() {
        return appPackageName != null;
    }

    public AppInfo getAppInfo() {
        return new AppInfo();
    }

    public boolean isCached() {
        return cached;
    }

    public class AppInfo {
        public String getPackageName() {
            return appPackageName;
        }
    }
}
