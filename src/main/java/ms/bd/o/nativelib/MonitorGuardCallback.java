/*
 * Implements SDKMonitor.IGetExtendParams while declaring no members of its own.
 */
package ms.bd.o.nativelib;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitor;

public class MonitorGuardCallback implements SDKMonitor.IGetExtendParams {
}
