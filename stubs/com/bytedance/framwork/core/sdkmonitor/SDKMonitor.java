// Stand-in for the outside SDK monitor; only its callback type, whose implementers here declare no methods.
package com.bytedance.framwork.core.sdkmonitor;

public class SDKMonitor {

    public interface IGetExtendParams {
    }
}
