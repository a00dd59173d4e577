package app.core.sdk.runtime.context;

import ad.agent.base.SdkCore;

/**
 * The ad core's context (application and current activity).
 */
public class SdkHelper {
    public static SdkCore getSdkContext() {
        return SdkCore.getInstance();
    }
}
