// Stand-in for the ad-network core's ad resource cache (outside code): it caches nothing, so find answers null.
package com.qq.e.comm.plugin.resource;

import com.qq.e.comm.plugin.model.AdInfo;

public class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public Object find(AdInfo adInfo) {
        return null;
    }
}
