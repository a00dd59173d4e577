// Stand-in for the ad-network core's context under the package name a0 (outside code): shares core.SdkContext's state.
package com.qq.e.comm.plugin.a0;

public class SdkContext extends com.qq.e.comm.plugin.core.SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();

    public static SdkContext getInstance() {
        return INSTANCE;
    }
}
