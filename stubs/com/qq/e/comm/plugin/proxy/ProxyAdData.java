// Stand-in for the ad-network core's proxy ad (outside code): an ad shown on behalf of another position.
package com.qq.e.comm.plugin.proxy;

import com.qq.e.comm.plugin.data.AdData;

public class ProxyAdData extends com.qq.e.comm.plugin.model.AdData {
    public String sourcePosId;
    public String containerId;
    public boolean hidden;
    public AdData sourceData;

    public String getSourcePosId() {
        return sourcePosId;
    }

    public String getContainerId() {
        return containerId;
    }

    public boolean isHidden() {
        return hidden;
    }

    public AdData getSourceData() {
        return sourceData;
    }
}
