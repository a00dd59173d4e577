/*
 * Thin forwarders to ClientInfoBuilder that give the device, app and config info objects
 * ConfigRequest puts into its request body; buildParams adds one pair to the config info returned
 * by getClientInfo.
 */
package sdk.ads.core.internal.impl.util.device;

import android.content.Context;

import org.json.JSONObject;

import app.ad.mimo.sdk.track.report.info.ClientInfoBuilder;

/** The client-info builder ({@link ClientInfoBuilder}) under the config request's names. */
public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    public static JSONObject getDeviceInfo(Context context) {
        return ClientInfoBuilder.buildDeviceInfo(context);
    }

    public static JSONObject getAppInfo(Context context) {
        return ClientInfoBuilder.buildAppInfo(context);
    }

    public static JSONObject getClientInfo(Context context) {
        return ClientInfoBuilder.buildConfigInfo(context);
    }
}
