/*
 * Chooses a launch intent for an app from the device maker, using a config list read from the SDK
 * settings or, if that is empty, a built-in fallback. The entry whose maker names include
 * Build.MANUFACTURER is cached in cachedConfig. The checks isFlagSet and matchesType call
 * loadConfig lazily while nothing is cached. launchByPackage depends on isFlagSet running first so
 * that cachedConfig is set before it is read. Candidate packages are tried in order with a URI
 * built from the template and the app id, and the first one an activity can resolve is returned.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.common.CharsetConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLaunchUtil {
    public static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 239);

    /**
     * Holds the matched entry and stays null when no entry matches this device, so every check
     * calls loadConfig again; it is assigned only after all its fields are filled.
     */
    public static volatile ManufacturerConfig cachedConfig;

    //判断是否是类型4
    public static boolean isTypeFour() {
        return matchesType(4L);
    }

    //判断是否是类型8
    public static boolean isTypeEight() {
        return matchesType(8L);
    }

    public static Intent launchByPackage(Context context, String appId, long flag) {
        Intent intent = null;
        // isFlagSet runs first and loads cachedConfig, and the && keeps the fields below from
        // being read while it is still null.
        if (!TextUtils.isEmpty(appId) && isFlagSet(flag)) {
            String[] packageNames = cachedConfig.manufacturers;
            String urlTemplate = cachedConfig.urlTemplate;
            Object[] logArgs = {packageNames, urlTemplate};
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 186),
                    Base64DecryptUtils.decrypt(new byte[]{}, 34), logArgs);
            if (packageNames != null) {
                int length = packageNames.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    String targetPackage = packageNames[i];
                    if (TextUtils.isEmpty(targetPackage) || TextUtils.isEmpty(urlTemplate)) {
                        i++;
                    } else {
                        // The app id fills the template's format specifier, so a template "x/%s"
                        // with id "123" gives "x/123".
                        Uri parse = Uri.parse(String.format(urlTemplate, appId));
                        intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 48), parse);
                        intent.setPackage(targetPackage);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Sets intent to null when nothing resolves, so if the last candidate
                        // fails the method returns null rather than an intent no activity can
                        // handle.
                        intent = resolvableOrNull(context, intent);
                        if (intent != null) {
                            break;
                        }
                        i++;
                    }
                }
            }
        }
        return intent;
    }

    //无法解析到Activity时返回null
    public static Intent resolvableOrNull(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY limits the check to activities that accept CATEGORY_DEFAULT, which
        // startActivity with an implicit intent needs.
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            return intent;
        }
        return null;
    }

    public static long getDefaultValue() {
        // 15 has bits 1, 2, 4 and 8 set, so isFlagSet with it passes for any config whose flags
        // share one of those bits.
        return 15L;
    }

    public static boolean isFlagSet(long flag) {
        if (flag > 0) {
            if (cachedConfig == null) {
                loadConfig();
            }
            // Bitwise test, so flag 4 against config flags 12 gives 4 and returns true, while flag
            // 2 against 12 gives 0 and returns false.
            if (cachedConfig != null && (flag & cachedConfig.flags) > 0) {
                return true;
            }
        }
        return false;
    }

    public static void loadConfig() {
        SdkContext sdkContext = SdkContext.getInstance();
        String configJson = sdkContext.getSdkConfig().getString(HexDecryptUtils.decrypt(new byte[]{}, 203));
        // When the SDK setting is empty, a built-in Base64 payload is decoded and used as the JSON
        // instead.
        if (TextUtils.isEmpty(configJson)) {
            //base64密文
            byte[] decode = Base64.decode(HexDecryptUtils.decrypt(new byte[]{}, 126), 0);
            if (decode != null) {
                configJson = new String(decode, CharsetConfig.CHARSET);
            }
        }
        try {
            JSONArray configArray = new JSONArray(configJson);
            int length = configArray.length();
            // Entries are scanned in array order, and the first one whose name list holds this
            // device's manufacturer wins; later matches are never looked at.
            for (int i = 0; i < length; i++) {
                JSONObject item = configArray.optJSONObject(i);
                if (item != null) {
                    ManufacturerConfig manufacturerConfig = new ManufacturerConfig();
                    //厂商描述
                    manufacturerConfig.name = item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 34));
                    String packages = item.optString(HexDecryptUtils.decrypt(new byte[]{}, 232));
                    if (packages != null) {
                        //厂商包名
                        manufacturerConfig.manufacturers = packages.split(HexDecryptUtils.decrypt(new byte[]{}, 29));
                    }
                    //跳转uri
                    manufacturerConfig.urlTemplate = item.optString(HexDecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 76));
                    // A missing flags key gives 0, which neither isFlagSet nor matchesType will
                    // accept.
                    manufacturerConfig.flags = item.optLong(HexDecryptUtils.decrypt(new byte[]{}, 33));
                    if (!TextUtils.isEmpty(manufacturerConfig.name)) {
                        String[] names = manufacturerConfig.name.split(HexDecryptUtils.decrypt(new byte[]{}, 234));
                        for (String manufacturerName : names) {
                            if (!TextUtils.isEmpty(manufacturerName) && manufacturerName.equalsIgnoreCase(Build.MANUFACTURER)) {
                                cachedConfig = manufacturerConfig;
                                return;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // On a parse error cachedConfig keeps its earlier value, so if it was null the next
            // check tries loading again.
            LogUtil.debug(TAG, e.getMessage());
        }
    }

    public static boolean matchesType(long expectedFlag) {
        if (expectedFlag > 0) {
            ManufacturerConfig config = cachedConfig;
            if (config == null) {
                loadConfig();
            }
            // Exact match, unlike the bitwise test in isFlagSet, so config flags 12 fail
            // matchesType(4). cachedConfig is read again here, not the local copy, so the result
            // of loadConfig is seen.
            if (cachedConfig != null && cachedConfig.flags == expectedFlag) {
                return true;
            }
        }
        return false;
    }

    public static class ManufacturerConfig {
        public String name;
        public String[] manufacturers;
        public String urlTemplate;
        public long flags;

        public ManufacturerConfig() {}
    }
}
