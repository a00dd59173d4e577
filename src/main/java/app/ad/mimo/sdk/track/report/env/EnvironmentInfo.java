/*
 * Static readers of device state; each queries the context it is given, except getSerial.
 */
package app.ad.mimo.sdk.track.report.env;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;

import com.xiaomi.onetrack.util.DeviceUtil;

import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ad.mimo.sdk.track.report.utils.NetworkUtils;

/** The device's state for the client info: network, battery percent, free storage (MB), serial. */
public final class EnvironmentInfo {
    private EnvironmentInfo() {
    }

    public static String getNetworkState(Context context) {
        return NetworkUtils.getNetStateName(context);
    }

    public static int getBatteryLevel(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Returns -1 when the battery service is unavailable; otherwise returns the remaining
        // charge as reported by BATTERY_PROPERTY_CAPACITY.
        return manager == null ? -1 : manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static long getStorageState(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Free bytes on the data partition divided by 1,048,576 and truncated: 1.5 GB free gives
        // 1536, and under 1 MB gives 0.
        return stat.getAvailableBytes() / (1024 * 1024);
    }

    public static String getSerial() {
        // Reads through ActivityCallbacks.getContext(), not a passed context.
        return DeviceUtil.getSerial(ActivityCallbacks.getContext());
    }
}
