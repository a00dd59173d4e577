/*
 * Keeps the common remote config current. scheduleFetch hands FetchConfigTask to TaskExecutor,
 * refreshConfig fetches only when the stored copy is missing or expired, and forceFetch fetches at
 * once. A fetch posts device and app parameters to the URL from ConfigStore. saveConfig stores the
 * response content and version in PrefUtils, pushes its update part into ConfigStore and sets the
 * next expiry. getIntervals reads the stored content into a static map once and otherwise falls
 * back to fixed defaults.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.ConfigStore;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefUtils;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonConfigUpdater {
    private static final String LOG_PREFIX =
            HexDecryptUtils.decrypt(new byte[] {}, 43);

    //配置过期时间的最大间隔
    private static final long EXPIRE_INTERVAL_MS = 48L * 60 * 60 * 1000;

    public static final String TAG = Base64DecryptUtils.decrypt(new byte[] {}, 109);

    /**
     * Filled from the stored config on the first successful read. Once non-empty it is returned as
     * is, and nothing in this class clears it, so a config saved later leaves the intervals
     * unchanged for the rest of the process.
     */
    private static ConcurrentHashMap<Integer, Integer> intervalCache =
            new ConcurrentHashMap<>();

    private static final String STRING_CONST_C =
            HexDecryptUtils.decrypt(new byte[] {}, 154);
    private static final String STRING_CONST_D =
            Base64DecryptUtils.decrypt(new byte[] {}, 38);
    private static final String STRING_CONST_E =
            Base64DecryptUtils.decrypt(new byte[] {}, 149);

    //调度TASK
    public static void scheduleFetch() {
        // Runs the fetch task through TaskExecutor instead of on the caller's thread; OneTrack's
        // constructor calls this.
        TaskExecutor.execute(new FetchConfigTask());
    }

    /**
     * 配置过期时拉取配置
     */
    public static void refreshConfig() {
        // Offline counts as not expired, so without a network nothing is fetched and only a debug
        // line is logged.
        if (isConfigExpired())
            fetchConfig();
        else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[] {}, 30),
                    Base64DecryptUtils.decrypt(new byte[] {}, 160));
        }
    }

    public static Map<Integer, Integer> getIntervals() {
        try {
            // Returns the live shared map, not a copy.
            if (!intervalCache.isEmpty()) {
                return intervalCache;
            }
            String str = PrefUtils.getConfigJson();
            if (!TextUtils.isEmpty(str)) {
                JSONObject json =
                        new JSONObject(str);
                // When the array is absent, the length call below throws, and the catch leads to
                // the defaults.
                JSONArray arr = json.optJSONArray(HexDecryptUtils.decrypt(new byte[] {}, 130));

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject interval = arr.getJSONObject(i);
                    int type = interval.optInt(Base64DecryptUtils.decrypt(new byte[] {}, 237));
                    int intervalMs =
                            interval.optInt(Base64DecryptUtils.decrypt(new byte[] {}, 16));
                    // Entries with a non-positive type or interval are skipped; a repeated type
                    // keeps the last value.
                    if (type > 0 && intervalMs > 0) {
                        intervalCache.put(type, intervalMs);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[] {}, 115),
                    Base64DecryptUtils.decrypt(new byte[] {}, 181) + e.toString());
        }
        // An empty cache gives a newly built default map on each call, so changes a caller makes
        // to it are not kept.
        return intervalCache.isEmpty() ? defaultIntervals() : intervalCache;
    }

    //获取配置
    public static void forceFetch() {
        // Skips the network and expiry checks that refreshConfig makes.
        fetchConfig();
    }

    private static boolean isConfigExpired() {
        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.warn(Base64DecryptUtils.decrypt(new byte[] {}, 61),
                    HexDecryptUtils.decrypt(new byte[] {}, 250));
            // Without a network, the config is treated as fresh so that refreshConfig does not try
            // a request.
            return false;
        }
        // Having no stored config at all always counts as expired.
        if (TextUtils.isEmpty(PrefUtils.getConfigJson())) {
            return true;
        }
        long expireTime = PrefUtils.getConfigExpireTime();
        // The config is also expired when its expiry lies more than 48 hours ahead, as after the
        // clock is set back. For example, a config saved at T with expiry T+30h and read at T-20h
        // is 50 hours ahead, so it is fetched again.
        return expireTime < System.currentTimeMillis()
                || expireTime - System.currentTimeMillis() > EXPIRE_INTERVAL_MS;
    }

    private static void fetchConfig() {
        // A blocked fetch returns before any parameter is gathered.
        if (CommonUtil.isBlocked(
                HexDecryptUtils.decrypt(new byte[] {}, 87))) {
            return;
        }
        // Carries the OAID, region, OS version, a value chosen by CommonUtil.isInternational, app
        // id, model, device name and build type, plus fixed values.
        Map<String, String> params = new HashMap<>();
        String response;
        try {
            Context context = AppContext.getContext();
            params.put(Base64DecryptUtils.decrypt(new byte[] {}, 226),
                    OaidManager.getInstance().getOaid(context));
            params.put(Base64DecryptUtils.decrypt(new byte[] {}, 171),
                    CommonUtil.getRegion());
            params.put(Base64DecryptUtils.decrypt(new byte[] {}, 42),
                    CommonUtil.getOsVersion());
            params.put(Base64DecryptUtils.decrypt(new byte[] {}, 62),
                    CommonUtil.isInternational()
                            ? HexDecryptUtils.decrypt(new byte[] {}, 236)
                            : Base64DecryptUtils.decrypt(new byte[] {}, 189));
            params.put(Base64DecryptUtils.decrypt(new byte[] {}, 102),
                    HexDecryptUtils.decrypt(new byte[] {}, 0));
            params.put(HexDecryptUtils.decrypt(new byte[] {}, 16),
                    AppContext.getAppId());
            params.put(Base64DecryptUtils.decrypt(new byte[] {}, 74),
                    CommonUtil.getModel());
            params.put(HexDecryptUtils.decrypt(new byte[] {}, 60),
                    DeviceUtil.getDeviceName());
            params.put(HexDecryptUtils.decrypt(new byte[] {}, 173),
                    CommonUtil.getBuildType());
            params.put(Base64DecryptUtils.decrypt(new byte[] {}, 77),
                    Base64DecryptUtils.decrypt(new byte[] {}, 195));
            // The URL comes from ConfigStore, which saveConfig may update from a response's update
            // part.
            String fetchUrl = ConfigStore.getInstance().getConfigUrl();
            response =
                    HttpClient.post(fetchUrl, params, true);
            Logger2.debug(HexDecryptUtils.decrypt(new byte[] {}, 29),
                    HexDecryptUtils.decrypt(new byte[] {}, 181) + fetchUrl
                            + Base64DecryptUtils.decrypt(new byte[] {}, 5) + response);
            saveConfig(response);
        } catch (IOException e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[] {}, 144),
                    HexDecryptUtils.decrypt(new byte[] {}, 144) + e.toString());
        }
    }

    /**
     * Fallback intervals for types 1, 2 and 3: 1000, 15000 and 900000.
     */
    private static HashMap<Integer, Integer> defaultIntervals() {
        HashMap<Integer, Integer> hashMap = new HashMap<>();
        hashMap.put(1, 1000);
        hashMap.put(2, 15000);
        hashMap.put(3, 900000);
        return hashMap;
    }

    /**
     * Stores a successful response and sets the next expiry to now plus 24 hours plus a random
     * part. nextInt gives 0 to 86,399,999 ms, so the expiry lands between 24 hours and just under
     * 48 hours ahead, inside the limit isConfigExpired checks.
     */
    private static void saveConfig(String response) {
        // An empty response changes nothing, so the old expiry decides when the next fetch
        // happens.
        if (TextUtils.isEmpty(response)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(response);
            int code = json
                    .optInt(HexDecryptUtils.decrypt(new byte[] {}, 232));
            // A non-zero code leaves the stored config and the expiry untouched.
            if (code != 0) {
                return;
            }
            String version =
                    json.optString(HexDecryptUtils.decrypt(new byte[] {}, 168));
            JSONObject content = json.optJSONObject(
                    HexDecryptUtils.decrypt(new byte[] {}, 97));
            // The expiry below is set even when content is absent, so a zero-code response without
            // content still postpones the next fetch.
            if (content != null) {
                JSONObject update =
                        content.optJSONObject(
                                Base64DecryptUtils.decrypt(new byte[] {},
                                        138));
                if (update != null) {
                    // The update part reaches ConfigStore before the content is saved, and only
                    // when it is present.
                    ConfigStore.getInstance().update(update);
                }
                PrefUtils.setConfigJson(content.toString());
                PrefUtils.setConfigVersion(version);
            }
            // 更新过期时间
            PrefUtils.setConfigExpireTime(System.currentTimeMillis() + 24 * 3600 * 1000
                    + new Random().nextInt(24 * 3600 * 1000));
        } catch (JSONException e) {
            // A parse failure writes no expiry, so the next refresh fetches again.
            Logger2.debug(
                    Base64DecryptUtils.decrypt(new byte[] {}, 233), HexDecryptUtils.decrypt(new byte[] {}, 72) + e.toString());
        }
    }
}
