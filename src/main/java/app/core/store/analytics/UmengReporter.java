/*
 * Reports analytics events through the Umeng SDK (MobclickAgent and UMGameAgent). init runs once
 * per process: it records its start time and configures the SDK from two manifest meta-data values
 * and a device id. The track methods build a map of device fields plus timing fields and hand it
 * to reportEvent. reportEvent merges device fields again through buildExtraParams and sends the
 * event only when AppContextHolder yields a context. The static fields startTime, initialized and
 * channel hold the state shared across calls.
 */
package app.core.store.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.pitttd.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Map;

import app.core.sdk.base.common.ProcessStartTime;
import app.core.sdk.base.common.AppContextHolder;
import com.xiaomi.onetrack.util.Logger2;
import app.core.sdk.common.util.MetaDataUtils;

public class UmengReporter {
    private static String channel = "";
    public final static String appKey = Base64DecryptUtils.decrypt(new byte[]{}, 198);

    /**
     * Milliseconds at init; buildEventParams subtracts it from the current time to get the time
     * since init.
     */
    private static long startTime;

    /**
     * Builds the common map plus two timing facts: milliseconds since init, clamped at 0, and a
     * seconds figure, which is either the caller's or, when the caller passes 0, the process age.
     */
    private static HashMap<String, Object> buildEventParams(String event, int durationSeconds) {
        HashMap<String, Object> params = buildCommonParams(null);
        int duration = (int) (System.currentTimeMillis() - UmengReporter.startTime);
        if (duration < 0) duration = 0;
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 227), duration);
        // Zero means the caller gave no figure, so seconds since ProcessStartTime are used: for
        // example, 95,000 ms since start gives 95.
        if (0 == durationSeconds) {
            durationSeconds = (int) (System.currentTimeMillis() - ProcessStartTime.getStartTime()) / 1000;
        }
        // A figure of 41 or more is capped at 40, stored as int and string under two keys plus a
        // third fixed entry; 40 and below is stored exactly, as int and string, under two other
        // keys.
        if (durationSeconds > 40) {
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 177), 40);
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 194), 40 + "");
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 165), HexDecryptUtils.decrypt(new byte[]{}, 191));
        } else {
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 126), durationSeconds);
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 71), durationSeconds + "");
        }
        return params;
    }

    /**
     * Starts with app version and a unique id and adds registration and user id only when
     * non-empty. It then copies args on top, so a caller key equal to a common key wins; null args
     * add nothing.
     */
    public static HashMap<String, Object> buildCommonParams(Map<String, String> args) {
        HashMap<String, Object> params = new HashMap<>();
        // 加入统一的参数值
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 195), DeviceInfo.getAppVersion());
        if (!TextUtils.isEmpty(DeviceInfo.getRegistrationId())) {
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 174), DeviceInfo.getRegistrationId());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getUserId())) {
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 132), DeviceInfo.getUserId());
        }
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 149), DeviceInfo.getUniqueId2());
        if (args != null) {
            for (String key : args.keySet()) {
                params.put(key, args.get(key));
            }
        }
        return params;
    }

    /**
     * Sends the map merged through buildExtraParams, or a bare event when the map is null; when
     * there is no context, the event is logged but not sent.
     */
    public static void reportEvent(String id, Map<String, Object> map) {
        Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 250) + id + Base64DecryptUtils.decrypt(new byte[]{}, 6) + map);
        Context context = AppContextHolder.getInstance().getContext();
        if(context !=null){
            if (map != null) {
                HashMap params = buildExtraParams(map);
                MobclickAgent.onEventObject(context, id, params);
            } else {
                MobclickAgent.onEvent(context, id);
            }
        }

    }

    private static boolean initialized;

    /**
     * The flag is set before any SDK call, so repeated calls return at once and a failing init is
     * not attempted again.
     */
    public static void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        startTime = System.currentTimeMillis();
        UMGameAgent.init(context);
        String umKey = MetaDataUtils.getMetaValue(context, Base64DecryptUtils.decrypt(new byte[]{}, 229));
        String pushSecret = MetaDataUtils.getMetaValue(context, Base64DecryptUtils.decrypt(new byte[]{}, 29));
        String deviceId = DeviceInfo.getDeviceId2();
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 78), Base64DecryptUtils.decrypt(new byte[]{}, 11) + deviceId);
        // Passes the manifest key, the device id in the channel slot, device type 1 and the push
        // secret.
        com.umeng.commonsdk.UMConfigure.init(context, umKey, deviceId, 1, pushSecret);
        com.umeng.commonsdk.UMConfigure.setLogEnabled(true);
        com.umeng.commonsdk.UMConfigure.setProcessEvent(true);
        // Under this mode, pages are counted only where the app reports page start and end itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    /**
     * Same shape as buildCommonParams but with Object values and its own key constants; caller
     * entries override the device fields.
     */
    public static HashMap<String, Object> buildExtraParams(Map<String, Object> args) {
        HashMap<String, Object> params = new HashMap<>();
        // 加入统一的参数值
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 49), DeviceInfo.getAppVersion());
        if (!TextUtils.isEmpty(DeviceInfo.getRegistrationId())) {
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 250), DeviceInfo.getRegistrationId());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getUserId())) {
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 18), DeviceInfo.getUserId());
        }
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 113), DeviceInfo.getUniqueId2());
        if (args != null) {
            for (String key : args.keySet()) {
                params.put(key, args.get(key));
            }
        }
        return params;
    }

    /**
     * The int is the seconds figure for buildEventParams; 0 falls back to the process age.
     */
    public static void trackEventWithValue(String str, int i) {
        Log.i(HexDecryptUtils.decrypt(new byte[]{}, 29), Base64DecryptUtils.decrypt(new byte[]{}, 56) + str);
        HashMap params = buildEventParams(str, i);
        reportEvent(str, params);
    }


    /**
     * For one particular id, the current Wi-Fi SSID is stored in channel before the event is
     * built.
     */
    public static void trackEvent(String id) {
        if(  Base64DecryptUtils.decrypt(new byte[]{}, 154).equals(id)){
            channel =  DeviceInfo.getWifiSsid();
        }
        HashMap params = buildEventParams(id, 0);
        reportEvent(id, params);
    }

    /**
     * Caller params replace any timing or common field with the same key; reportEvent lays this
     * map over fresh device fields, so caller values still win.
     */
    public static void trackEventWithParams(String id, Map<String, Object> params) {
        HashMap<String, Object> controlParams = buildEventParams(id, 0);
        if (params != null) {
            controlParams.putAll(params);
        }
        reportEvent(id, controlParams);
    }
}
