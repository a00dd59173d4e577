/*
 * Subtracts the time since the process started from the current wall clock, so a clock change also
 * moves the result.
 */
package app.core.sdk.base.common;

import android.os.Process;
import android.os.SystemClock;

/**
 * 进程启动时刻（统计里的启动后秒数以它为起点）
 */
public class ProcessStartTime {
    public static long getStartTime() {
        return System.currentTimeMillis() - (SystemClock.uptimeMillis() - Process.getStartUptimeMillis());
    }
}
