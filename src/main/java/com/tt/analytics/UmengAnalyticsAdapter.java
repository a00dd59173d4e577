/*
 * Adapts the AnalyticsAgent callbacks to the Umeng SDK, forwarding page, profile, level, payment
 * and item events to MobclickAgent and UMGameAgent. applicationOnCreate pre-initialises
 * UMConfigure with an app key read through AppKeys and a device id, and init then starts
 * UmengReporter. The inited flag shared by init and the lifecycle callbacks makes onResume,
 * onPause and onDestroy do nothing until init has run. Custom events go through one overload that
 * merges common parameters before sending.
 */
package com.tt.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.pitttd.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.core.ads.common.util.AppKeys;
import com.xiaomi.onetrack.util.Logger2;
import app.core.store.AnalyticsAgent;
import app.core.store.analytics.UmengReporter;

public class UmengAnalyticsAdapter extends AnalyticsAgent {
    private static final String TAG = null;

    /**
     * Set by init and checked by the activity lifecycle callbacks; page, profile and game calls do
     * not consult it.
     */
    private boolean inited = false;

    @Override
    public boolean init(Context context) {
        if (!inited) {
            UmengReporter.init(context);
        }
        inited = true;
        return true;
    }

    /**
     * Returns a two-slot array holding the general device id and the MAC; a null context leaves
     * both slots null, and a thrown exception is swallowed, so a failure in getMac still keeps the
     * id already stored in slot 0.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }

    @Override
    public void applicationAttachBaseContext(Application app) {
    }

    @Override
    public void applicationOnCreate(Application app) {
        UMConfigure.preInit(app, AppKeys.getAppKey(app, HexDecryptUtils.decrypt(new byte[]{}, 207)),
                DeviceInfo.getDeviceId2());
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        if (!inited) {
            return;
        }
        MobclickAgent.onResume(activity);
    }

    @Override
    public void setOpenGLContext(GL10 gl) {

    }

    @Override
    public void setDebugMode(boolean onDebug) {

    }

    @Override
    public void onPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    @Override
    public void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }

    @Override
    public void onPause(Activity activity) {
        if (!inited) {
            return;
        }
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if (!inited) {
            return;
        }
        // Destroying an activity reports process termination to Umeng rather than a per-activity
        // event.
        MobclickAgent.onKillProcess(activity);
    }

    @Override
    public void event(Context context, String event) {
        // Passes a null map, so the common-parameter builder alone decides what the event carries.
        event(context, event, (HashMap) null);
    }

    @Override
    public void event(Context context, String event, HashMap<String, String> hashMap) {
        HashMap params = UmengReporter.buildCommonParams(hashMap);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 137), HexDecryptUtils.decrypt(new byte[]{}, 217) + event
                + HexDecryptUtils.decrypt(new byte[]{}, 156) + params);
        if (TextUtils.equals(event, HexDecryptUtils.decrypt(new byte[]{}, 246))) {

            //转换数据类型
            if (params.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 207))) {
                // The integer is parsed after the remove call, so a non-numeric or non-string
                // value leaves that entry removed with nothing put in its place; the throwable is
                // only printed and the event is still sent.
                try {
                    String rawValue = (String) params.get(HexDecryptUtils.decrypt(new byte[]{}, 145));
                    params.remove(Base64DecryptUtils.decrypt(new byte[]{}, 155));
                    params.put(Base64DecryptUtils.decrypt(new byte[]{}, 91), Integer.parseInt(rawValue));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            }
        }
        // An empty parameter map is sent as null rather than as an empty map.
        if (params.size() == 0) {
            MobclickAgent.onEventObject(context, event, null);
        } else {
            MobclickAgent.onEventObject(context, event, params);
        }
    }

    @Override
    public void eventValue(Context context, String event, HashMap<String, String> hashMap, int value) {
        // Unlike the event overloads, this passes the caller's map straight through without adding
        // common parameters.
        MobclickAgent.onEventValue(context, event, hashMap, value);
    }

    @Override
    public void event(Context context, String id, String label) {
        // The id serves both as the event name and as the single parameter key, mapped to the
        // label; for example, id "level" with label "3" sends event "level" carrying {level=3},
        // plus common parameters.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(id, label);
        event(context, id, map);
    }

    @Override
    public void profileSignIn(String id) {
        MobclickAgent.onProfileSignIn(id);
    }

    @Override
    public void profileSignIn(String provider, String id) {
        MobclickAgent.onProfileSignIn(provider, id);
    }

    @Override
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void finishLevel(String level, String success) {
        UMGameAgent.finishLevel(level);
    }

    @Override
    public void failLevel(String level, String fail) {
        UMGameAgent.failLevel(level);
    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> list) {
        MobclickAgent.setFirstLaunchEvent(context, list);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void pay(double cash, double virtual, int channel) {
        // In this overload the channel argument is the value converted to a Umeng pay type.
        UMGameAgent.pay(cash, virtual, convertPayType(channel));
    }

    @Override
    public void pay(double cash, String orderId, int channel, double amount, int packet) {
        // Here the channel is passed unchanged, and packet is the value converted to a pay type.
        UMGameAgent.pay(cash, orderId, channel, amount, convertPayType(packet));
    }

    // maps 1..29 to 21..49 and 100..149 to 50..99; anything else becomes 1
    private static int convertPayType(int type) {
        // For example, 5 becomes 25 and 120 becomes 70, while 0, 30 or 150 all fall back to 1.
        int finalType = 1;
        if (type >= 1 && type <= 29) {
            finalType = type + 20;
        } else if (type >= 100 && type < 150) {
            finalType = type - 100 + 50;
        }

        // A final range check keeps the result within 1 to 99.
        if (finalType <= 0 || finalType >= 100) {
            finalType = 1;
        }
        return finalType;
    }

    @Override
    public void buy(String item, int number, double price) {
        UMGameAgent.buy(item, number, price);
    }

    @Override
    public void use(String item, int number, double price) {
        UMGameAgent.use(item, number, price);
    }

    @Override
    public void bonus(double coins, int trigger) {
        UMGameAgent.bonus(coins, trigger);
    }

    @Override
    public void bonus(String item, int number, double price, int trigger) {
        UMGameAgent.bonus(item, number, price, trigger);
    }

}
