// Stand-in for the ad-network core's context under the package name sdk (outside code): shares core.SdkContext's state.
package com.qq.e.comm.plugin.sdk;

public class SdkContext extends com.qq.e.comm.plugin.core.SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();

    public static SdkContext getInstance() {
        return INSTANCE;
    }
}
