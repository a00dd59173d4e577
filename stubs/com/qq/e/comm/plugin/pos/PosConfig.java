// Stand-in for the ad-network core's position config (outside code): a position id and its ad type.
package com.qq.e.comm.plugin.pos;

import com.qq.e.comm.plugin.ad.AdType;

public class PosConfig {
    public String posId;
    public AdType adType;

    public String getPosId() {
        return posId;
    }

    public AdType getAdType() {
        return adType;
    }
}
