package sdk.ads.core.internal.impl.util.device;

import android.content.Context;

import org.json.JSONObject;

import app.ad.mimo.sdk.track.report.info.AdApiHolder;

/** The client-info builder ({@link AdApiHolder}) under the config request's names. */
public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    public static JSONObject getDeviceInfo(Context context) {
        return AdApiHolder.buildDeviceInfo(context);
    }

    public static JSONObject getAppInfo(Context context) {
        return AdApiHolder.buildAppInfo(context);
    }

    public static JSONObject getClientInfo(Context context) {
        return AdApiHolder.buildConfigInfo(context);
    }
}
