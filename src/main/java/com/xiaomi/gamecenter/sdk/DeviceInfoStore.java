/*
 * Stores and reads string values in the app's private SharedPreferences and builds a map of device
 * and app parameters for the caller. The key/value methods each open a preferences file by a
 * decoded name, then read, write or remove one key. getParams fills the map from b(), the
 * constructor's channelId, the context's package name and static values held by AppInfoHelper.
 * Each patched method first asks PatchProxy whether to take over the call.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.robust.PatchConfig;

import java.util.HashMap;

/**
 * 基于SharedPreferences的键值存储，同时提供设备与应用相关的参数。
 */
public class DeviceInfoStore implements PatchConfig {
    /**
     * Passed to every PatchProxy.proxy call here; when the returned result reports isSupported,
     * the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final String channelId;

    /**
     * channelId goes into getParams unchanged; context supplies the package name, AppInfoHelper's
     * channel lookup and every preferences file.
     */
    public DeviceInfoStore(String channelId, Context applicationContext) {
        this.channelId = channelId;
        this.context = applicationContext;
    }


    @Override
    public String b() {
        return HexDecryptUtils.decrypt(new byte[]{}, 218);
    }

    @Override
    public String a() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 220, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The debug flag is read on each call, so the same instance can return the Base64-decoded
        // value in a debug build and the Hex-decoded one otherwise.
        return DebugUtils.isDebug() ? Base64DecryptUtils.decrypt(new byte[]{}, 0) : HexDecryptUtils.decrypt(new byte[]{}, 253);
    }

    @Override
    public String d() {
        // Always null, so callers of d() must handle a missing value.
        return null;
    }

    @Override
    public HashMap<String, String> getParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 221, new Class[0], HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        } else {
            // Holds eight entries with decoded keys; if two keys decoded to the same text, the
            // later put would replace the earlier value.
            HashMap<String, String> result = new HashMap(8);
            result.put(HexDecryptUtils.decrypt(new byte[]{}, 224), b());
            result.put(Base64DecryptUtils.decrypt(new byte[]{}, 218), this.channelId);
            result.put(HexDecryptUtils.decrypt(new byte[]{}, 5), this.context.getPackageName());
            // Unlike the channelId field, which comes from the constructor, this value is looked
            // up by AppInfoHelper from the context on each call.
            result.put(HexDecryptUtils.decrypt(new byte[]{}, 82), AppInfoHelper.getChannelId(this.context));
            result.put(HexDecryptUtils.decrypt(new byte[]{}, 215), AppInfoHelper.deviceInfo);
            result.put(Base64DecryptUtils.decrypt(new byte[]{}, 45), AppInfoHelper.deviceId);
            result.put(HexDecryptUtils.decrypt(new byte[]{}, 43), AppInfoHelper.oaid);
            // Concatenating with an empty string turns the int into text, so an SDK_INT of 33 is
            // stored as "33".
            result.put(Base64DecryptUtils.decrypt(new byte[]{}, 102), Build.VERSION.SDK_INT + "");
            return result;
        }
    }

    /**
     * 从SharedPreferences中读取指定键的值。
     *
     * @param key   要读取的键
     * @return 对应的值，不存在时为null
     */
    @Override
    public String getString(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 224, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Opened in private mode; the null default makes a missing key return null rather than
            // throw.
            SharedPreferences preferences = context.getSharedPreferences(Base64DecryptUtils.decrypt(
                    new byte[]{},
                    131), Context.MODE_PRIVATE);
            return preferences.getString(key, null);
        }
    }

    @Override
    public void putString(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 222, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // failed disk write is not reported to the caller.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 39), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    @Override
    public void remove(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 223, new Class[]{String.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Removing a key that is not present leaves the file unchanged; the change is also written
        // with apply().
        SharedPreferences preferences = context.getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 188), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }
}
