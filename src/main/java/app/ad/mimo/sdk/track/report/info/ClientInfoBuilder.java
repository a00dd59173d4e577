/*
 * Builds three JSON objects for reports: device details, the calling app's details, and a
 * configuration block of network, battery, storage and identifier values. Each builder catches any
 * exception, logs it through AdLogger and returns the object with the fields added before the
 * failure, so callers can receive a partly filled result. The identifiers included depend on
 * DeviceStatus.useAdvertisingId: that mode uses the advertising-id fields, otherwise the
 * device-identifier fields are used.
 */
package app.ad.mimo.sdk.track.report.info;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.clientinfo.AdvertisingIdHelper;

import java.util.Locale;

import org.json.JSONObject;

import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ad.mimo.sdk.track.report.ContextCallback;
import app.ad.mimo.sdk.track.report.DeviceStatus;
import app.ad.mimo.sdk.track.report.AdLogger;
import app.ad.mimo.sdk.track.report.client.ClientInfo;
import app.ad.mimo.sdk.track.report.env.EnvironmentInfo;

public final class ClientInfoBuilder {

    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 92), ClientInfo.getScreenWidth(context));
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 236), ClientInfo.getScreenHeight(context));
            // The density is truncated to an int: 2.75 is sent as 2 and 1.5 as 1.
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 8), (int) ClientInfo.getScreenDensity(context));
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 5), Build.MODEL);
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 101), Build.DEVICE);
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 4), ClientInfo.getDeviceType(context));
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 41), ClientInfo.getOsVersion());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 151), ClientInfo.getOsBuild());
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 36), DeviceStatus.getDeviceState());
            // Lower-cased with Locale.US so the result does not depend on the device locale, where
            // Turkish rules, for example, would change the letter i.
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 60), Build.MANUFACTURER.toLowerCase(Locale.US));
            // The mode flag itself is sent, and the same check below decides whether country and
            // language are added.
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 11), DeviceStatus.useAdvertisingId());
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 133), Base64DecryptUtils.decrypt(new byte[]{}, 215));
            // These two fields are only reported in advertising-id mode
            if (DeviceStatus.useAdvertisingId()) {
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 58), ClientInfo.getCountry());
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 184), ClientInfo.getLanguage());
            }
        } catch (Exception e) {
            AdLogger.logError(HexDecryptUtils.decrypt(new byte[]{}, 23), HexDecryptUtils.decrypt(new byte[]{}, 94), e);
        }
        return json;
    }

    public static JSONObject buildAppInfo(Context context, String packageName) {
        JSONObject json = null;
        // Returns null, not an empty object, when the context is null or the package name is
        // empty.
        if (context != null && !TextUtils.isEmpty(packageName)) {
            json = new JSONObject();
            try {
                // ClientInfo.getSdkVersion is the platform API level.
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 87), ClientInfo.getSdkVersion());
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 64), packageName);
                // The version code of the named package, as read by AndroidUtils.
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 202), ClientInfo.getAppVersion(context, packageName));
            } catch (Exception e) {
                AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 251), Base64DecryptUtils.decrypt(new byte[]{}, 4), e);
            }
        }
        return json;
    }

    /**
     * Uses the context's own package name, and returns null for a null context.
     */
    public static JSONObject buildAppInfo(Context context) {
        if (context != null) {
            return buildAppInfo(context, context.getPackageName());
        }
        return null;
    }

    public static JSONObject buildConfigInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            // Network type and operator read ActivityCallbacks.getContext(), while network state,
            // battery and storage use the passed context.
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 56), ClientInfo.getNetworkType());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 153), ClientInfo.getOperator());
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 47), ClientInfo.getTimeZone());
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 230), ClientInfo.getUserAgent());
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 217), EnvironmentInfo.getNetworkState(context));
            // -1 means the battery service was unavailable.
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 48), EnvironmentInfo.getBatteryLevel(context));
            // Free space on the data partition, in whole megabytes.
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 22), EnvironmentInfo.getStorageState(context));
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 78), ContextCallback.getId());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 132), ActivityCallbacks.isDebugMode());
            // Advertising-id mode reports the advertising id, otherwise the device identifiers
            if (DeviceStatus.useAdvertisingId()) {
                // Only this branch calls AdvertisingIdHelper, and it also adds the tracking state
                // from DeviceStatus.
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 226), AdvertisingIdHelper.d().c());
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 172), DeviceStatus.getTrackingState(context));
            } else {
                // Without advertising-id mode, eight device identifiers are gathered. Any one that
                // throws stops the rest from being added, including the timestamp.
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 75), ClientInfo.getImei(context));
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 255), ClientInfo.getAndroidId(context));
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 52), DeviceStatus.getDeviceId(context));
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 231), ClientInfo.getMacAddress(context));
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 39), EnvironmentInfo.getSerial());
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 197), DeviceStatus.getOpenDeviceId(context));
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 216), DeviceStatus.getVendorId(context));
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 5), DeviceStatus.getAppScopedId(context));
            }
            // Added last, so it records when the object was finished, unless an earlier put threw.
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 27), ClientInfo.getTimestamp());
        } catch (Exception e) {
            AdLogger.logError(HexDecryptUtils.decrypt(new byte[]{}, 218), HexDecryptUtils.decrypt(new byte[]{}, 46), e);
        }
        return json;
    }
}
