/*
 * Forwards tracking calls to the Umeng SDK. Payment calls go straight to UMGameAgent.pay, while
 * trackEvent merges the caller's values with device identifiers and reports one or two Umeng
 * events, depending on whether the event name matched one of a fixed set. isEnabled is the only
 * method that calls UmengReporter.init, and it always returns true. The lifecycle, label and
 * screen callbacks do nothing.
 */
package com.talmetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.pitttd.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import com.xiaomi.onetrack.util.Logger2;
import app.core.store.analytics.UmengReporter;
import app.core.tracking.TrackingAgent;

public class UmengAnalytics extends TrackingAgent {
    private static final String NO_VALUE = null;

    @Override
    public void trackMetric(double amount, String orderId, int orderType, double yuanPrice, int orderStatus) {
        UMGameAgent.pay(amount, orderId, orderType, yuanPrice, orderStatus);
    }

    @Override
    public void trackEvent(Context context, String name, HashMap<String, String> valueMap) {
        // A null name or valueMap throws NullPointerException here or at the first equals or
        // keySet call below.
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 127), Base64DecryptUtils.decrypt(new byte[]{}, 41) + name);
        HashMap<String, Object> params = new HashMap();
        // Known event names map to a category suffix; others are sent as they are
        String adId = "";
        if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 179))) {
            adId = HexDecryptUtils.decrypt(new byte[]{}, 100);
        } else if (name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 39))) {
            adId = Base64DecryptUtils.decrypt(new byte[]{}, 239);
        } else if (name.equals(HexDecryptUtils.decrypt(new byte[]{}, 181))) {
            adId = HexDecryptUtils.decrypt(new byte[]{}, 177);
        } else if (name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 188))) {
            adId = Base64DecryptUtils.decrypt(new byte[]{}, 86);
        } else if (name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 120))) {
            adId = Base64DecryptUtils.decrypt(new byte[]{}, 166);
        } else if (name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 101))) {
            adId = HexDecryptUtils.decrypt(new byte[]{}, 88);
        }
        for (String key : valueMap.keySet()) {
            // One constant key is dropped from the outgoing parameters entirely.
            if (HexDecryptUtils.decrypt(new byte[]{}, 225).equals(key)) {
                continue;
            } else {
                String value = valueMap.get(key);
                // Matching keys are sent as numbers where the value parses
                if (!key.contains(HexDecryptUtils.decrypt(new byte[]{}, 34)) || TextUtils.isEmpty(value)) {
                    params.put(key, value);
                } else {
                    try {
                        // For example "12" is stored as Integer 12, while "1.5" or "abc" throws
                        // NumberFormatException and the string is stored instead.
                        params.put(key, Integer.valueOf(value));
                    } catch (Exception e) {
                        params.put(key, value);
                    }
                }
            }
        }
        // The device fields are put after the caller's values, so they replace any caller entry
        // under the same key.
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 120), DeviceInfo.getUniqueId2());
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 188), DeviceInfo.getAppVersion());
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 183), DeviceInfo.getHashedId());
        // TextUtils.isEmpty treats null and "" alike, so these optional identifiers are added only
        // when they hold text.
        if (!TextUtils.isEmpty(DeviceInfo.getRegistrationId())) {
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 254), DeviceInfo.getRegistrationId());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getExtraId())) {
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 149), DeviceInfo.getExtraId());
        }
        // This log shows the map before buildExtraParams runs, so it may differ from what is sent.
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 49), HexDecryptUtils.decrypt(new byte[]{}, 132) + name + Base64DecryptUtils.decrypt(new byte[]{}, 127) + adId + Base64DecryptUtils.decrypt(new byte[]{}, 172) + params.toString());
        // The returned map replaces params, and only that map reaches MobclickAgent.
        params = UmengReporter.buildExtraParams(params);
        // A matched name sends an extra event for three particular names, then always sends a
        // composed event, and returns so the plain event below is skipped.
        if (adId.length() > 0) {
            if (name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 62)) || name.equals(Base64DecryptUtils.decrypt(new byte[]{}, 103)) || name.equals(HexDecryptUtils.decrypt(new byte[]{}, 149))) {
                // The event name joins constants with a valueMap entry; a missing key yields null,
                // which string concatenation writes as "null".
                MobclickAgent.onEventObject(context, HexDecryptUtils.decrypt(new byte[]{}, 125) + valueMap.get(HexDecryptUtils.decrypt(new byte[]{}, 158)) + HexDecryptUtils.decrypt(new byte[]{}, 115) + adId, params);
            }
            String keyValue = valueMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 170));
            // When adId contains this constant substring, the caller's value is swapped for a
            // fixed constant in the event name.
            if (adId.contains(Base64DecryptUtils.decrypt(new byte[]{}, 134))) {
                keyValue = HexDecryptUtils.decrypt(new byte[]{}, 254);
            }
            MobclickAgent.onEventObject(context, HexDecryptUtils.decrypt(new byte[]{}, 145) + valueMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 127)) + HexDecryptUtils.decrypt(new byte[]{}, 60) + keyValue + Base64DecryptUtils.decrypt(new byte[]{}, 174) + adId, params);
            return;
        }
        // Names outside the fixed set are reported under the caller's own name.
        MobclickAgent.onEventObject(context, name, params);
    }

    @Override
    public void trackValue(double amount, double yuanPrice, int orderStatus) {
        // Same payment report as trackMetric, but without an order id or type.
        UMGameAgent.pay(amount, yuanPrice, orderStatus);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void trackLabel(Context context, String name, String label) {
    }

    @Override
    public void trackScreen(Context context, String screenName) {
    }

    @Override
    public boolean isEnabled(Context context) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 57), HexDecryptUtils.decrypt(new byte[]{}, 228));
        // UmengReporter.init runs on every isEnabled call, not just the first.
        UmengReporter.init(context);
        return true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
