// Stand-in for the ad-network core's global manager (outside code): shares core.SdkContext's state.
package com.qq.e.comm.plugin.manager;

public class GlobalManager extends com.qq.e.comm.plugin.core.SdkContext {
    private static final GlobalManager INSTANCE = new GlobalManager();

    public static GlobalManager getInstance() {
        return INSTANCE;
    }
}
