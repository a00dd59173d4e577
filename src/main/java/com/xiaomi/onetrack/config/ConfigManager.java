/*
 * Fetches remote configuration for named keys over HTTP and stores the results in ConfigCache with
 * a random expiry between one and two days ahead. fetchConfig first checks the cached entry's
 * expiry, while fetchConfigs does not; both end in requestConfigs, which posts device and app
 * parameters plus a body built from the keys and their cached values, then passes the reply to
 * parseResponse. Parsing walks the returned item array and, for each item, replaces, merges or
 * only extends the cached entry, depending on its version and type fields. It then writes
 * placeholder entries for requested keys the server did not return. An AtomicBoolean lets only one
 * request run at a time, and lastRequestTimes holds a 30-minute deadline per key that
 * shouldRequest reads.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.ConfigStore;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidManager;
import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.network.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    private static final String BASE64_STRING_72 = Base64DecryptUtils.decrypt(new byte[]{}, 72);
    public static final String HEX_STRING_153 = HexDecryptUtils.decrypt(new byte[]{}, 153);
    public static final String HEX_STRING_101 = HexDecryptUtils.decrypt(new byte[]{}, 101);
    public static final String BASE64_STRING_170 = Base64DecryptUtils.decrypt(new byte[]{}, 170);
    public static final String HEX_STRING_61 = HexDecryptUtils.decrypt(new byte[]{}, 61);
    public static final String BASE64_STRING_17 = Base64DecryptUtils.decrypt(new byte[]{}, 17);
    public static final String HEX_STRING_233 = HexDecryptUtils.decrypt(new byte[]{}, 233);
    public static final String BASE64_STRING_197 = Base64DecryptUtils.decrypt(new byte[]{}, 197);
    private static final String BASE64_STRING_86 = Base64DecryptUtils.decrypt(new byte[]{}, 86);
    private static final String BASE64_STRING_94 = Base64DecryptUtils.decrypt(new byte[]{}, 94);
    private static final String BASE64_STRING_166 = Base64DecryptUtils.decrypt(new byte[]{}, 166);
    public static final String BASE64_STRING_191 = Base64DecryptUtils.decrypt(new byte[]{}, 191);
    private static final String HEX_STRING_247 = HexDecryptUtils.decrypt(new byte[]{}, 247);
    private static final String BASE64_STRING_78 = Base64DecryptUtils.decrypt(new byte[]{}, 78);
    private static final String BASE64_STRING_251 = Base64DecryptUtils.decrypt(new byte[]{}, 251);
    private static final String HEX_STRING_168 = HexDecryptUtils.decrypt(new byte[]{}, 168);
    /**
     * Shared map handed out by getKeyStates; nothing in this class reads or writes it.
     */
    private static ConcurrentHashMap<String, Boolean> keyStates = new ConcurrentHashMap<>();
    /**
     * Single handler bound to the main looper, so handleMessage runs on the UI thread and must
     * hand network work to TaskExecutor.
     */
    private static ConfigHandler handler = new ConfigHandler(Looper.getMainLooper());
    /**
     * Per-key deadline, written by markRequested as the time of a successful reply plus
     * SYNC_INTERVAL, not the time of the request itself.
     */
    private static ConcurrentHashMap<String, Long> lastRequestTimes = new ConcurrentHashMap<>();
    /**
     * True while a request is in flight; requestConfigs claims it with compareAndSet and releases
     * it in finally.
     */
    private static AtomicBoolean requesting = new AtomicBoolean(false);

    private static final int DEFAULT_TYPE = 0;
    private static final int DEFAULT_SAMPLE_RATE = 100;

    private static final long SYNC_INTERVAL = 1800000; // 30分钟
    private static final long SERVERCONFIG_INTERVAL = 2 * 24 * 60 * 60 * 1000L; // 两天

    // 配置项类型取值
    private static final int TYPE_ADD = 0;
    private static final int TYPE_UPDATE = 1;
    private static final int TYPE_DELETE = 2;


    /**
     * Returns the live shared map rather than a copy, so callers' changes are visible everywhere.
     */
    public static ConcurrentHashMap getKeyStates() {
        return keyStates;
    }

    public static ConfigHandler getHandler() {
        return handler;
    }

    /**
     * True when the key has no recorded deadline or its deadline is not within the next 30
     * minutes.
     */
    public static boolean shouldRequest(String key) {
        return isPendingExpired(key);
    }

    // 检查持久化缓存
    private static boolean isCacheStale(String key) {
        // Without a network connection the cache is reported as fresh, so fetchConfig skips the
        // request instead of attempting one that would fail.
        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 254), HexDecryptUtils.decrypt(new byte[]{}, 41));
            return false;
        }
        CacheEntry entry = ConfigCache.getInstance().getEntry(key);
        if (entry == null) {
            return true;
        }
        long expiresAt = entry.expiresAt;
        // Entries written by this class expire one to two days ahead, so an expiry more than two
        // days away can only mean the clock moved backwards; it is treated as stale to force a
        // refetch. For example, an expiry in 1.5 days is fresh, while one 3 days out or one in the
        // past is stale.
        if (expiresAt < System.currentTimeMillis() || expiresAt - System.currentTimeMillis() > SERVERCONFIG_INTERVAL) {
            return true;
        }
        return false;
    }

    // 检查内存防重复请求
    private static boolean isPendingExpired(String key) {
        Long lastTime = lastRequestTimes.get(key);
        // Returns false only when the deadline lies in the next 0 to 30 minutes. For example, a
        // key marked at 10:00 stores 10:30, so at 10:10 the difference is +20 min and this gives
        // false; at 10:31 it is negative and gives true. A deadline beyond 30 minutes, which
        // happens after a backward clock change, also gives true.
        return lastTime == null || lastTime - System.currentTimeMillis() < 0 || lastTime - System.currentTimeMillis() > SYNC_INTERVAL;
    }

    // 外部调用远程配置拉取
    public static void fetchConfigs(List configList) {
        // Skips the cache staleness check that fetchConfig applies, so every given key is
        // requested whatever its cached expiry.
        requestConfigs(configList);
    }

    // 外部调用远程配置拉取
    public static void fetchConfig(String key) {
        if (isCacheStale(key)) {
            // A mutable list is needed because removeStaleKeys later calls removeAll on this same
            // list.
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(key);
            requestConfigs(arrayList);
        } else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 202), HexDecryptUtils.decrypt(new byte[]{}, 220));
        }
    }

    /**
     * Produces a JSON array with one object per key, each holding the key and its cached string
     * value. If an exception is thrown partway, the entries added so far are still returned.
     */
    private static String buildRequestBody(List<String> list) {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject json = new JSONObject();
                String str = list.get(i);
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 10), str);
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 58), ConfigCache.getInstance().getStringConfig(str));
                array.put(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    public static void submitFetch(String key) {
        // Hands the key to KeyFetchTask on TaskExecutor, so the caller never blocks on the
        // network.
        TaskExecutor.execute(new KeyFetchTask(key));
    }

    public static void parseResponse(String str, List<String> list) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(str);
            // optInt returns 0 when the field is missing, so a reply without this field takes the
            // same path as one whose value is 0.
            if (json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 24)) == 0) {
                // Keys are marked before parsing, so they get a 30-minute deadline even if the
                // nested object is missing. In that case the chained optJSONObject call throws,
                // and the exception is only logged by the catch below.
                markRequested(list);
                processConfigArray(json.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 69)).optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 126)), list);
            }
        } catch (Exception e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 54), HexDecryptUtils.decrypt(new byte[]{}, 184) + e.toString());
        }
    }

    private static void markRequested(List<String> list) {
        if (list != null) {
            if (list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Stores a future deadline (now + 30 min), not the current time;
                    // isPendingExpired compares against it. A repeated key simply overwrites its
                    // earlier value.
                    lastRequestTimes.put(list.get(i), SYNC_INTERVAL + System.currentTimeMillis());
                }
            }
        }
    }

    // 实际拉取远程配置
    private static void requestConfigs(List<String> list) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 173), HexDecryptUtils.decrypt(new byte[]{}, 1) + list.toString());
        // When this check reports blocked, the method returns without sending anything or touching
        // the flag.
        if (!CommonUtil.isBlocked(Base64DecryptUtils.decrypt(new byte[]{}, 240))) {
            // Only one caller at a time gets past this; a concurrent caller's keys are dropped,
            // not queued, and must be requested again later.
            if (requesting.compareAndSet(false, true)) { // requesting == true 表示配置下发中
                Map<String, String> hashMap = new HashMap<>();
                try {
                    Context context = AppContext.getContext();
                    hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 212), OaidManager.getInstance().getOaid(context));
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 136), CommonUtil.getRegion());
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 11), CommonUtil.getLanguage());
                    hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 209), CommonUtil.isInternational() ? Base64DecryptUtils.decrypt(new byte[]{}, 185) : Base64DecryptUtils.decrypt(new byte[]{}, 199));
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 135), Base64DecryptUtils.decrypt(new byte[]{}, 69));
                    hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 7), AppContext.getAppId());
                    hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 115), CommonUtil.getOsVersion());
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 81), DeviceUtil.getModel());
                    hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 241), CommonUtil.getBuildVersion());
                    // The request body from buildRequestBody travels as one parameter alongside
                    // the device and app fields.
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 50), buildRequestBody(list));
                    hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 44), AppContext.getChannel());
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 50));
                    hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 180));
                    String url = ConfigStore.getInstance().getConfigUrl();
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 162), Base64DecryptUtils.decrypt(new byte[]{}, 144) + url);
                    // Runs on the calling thread, so callers reach this through
                    // TaskExecutor-backed tasks or accept a blocking call.
                    String response = HttpClient.post(url, hashMap, true);
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 206), HexDecryptUtils.decrypt(new byte[]{}, 13) + response);
                    parseResponse(response, list);
                } catch (Exception e) {
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 45), HexDecryptUtils.decrypt(new byte[]{}, 71) + e.getMessage());
                } finally {
                    // Releasing the flag in finally means a thrown exception or failed post cannot
                    // leave later requests locked out permanently.
                    requesting.set(false);
                }
            } else {
                return;
            }
        }
    }

    // 配置类解析
    private static void processConfigArray(JSONArray array, List<String> list) throws JSONException {
        String str;
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 72), Base64DecryptUtils.decrypt(new byte[]{}, 183));
        // 过期时间取一到两天之间的随机值
        long expireTime = System.currentTimeMillis() + 86400000L + new Random().nextInt(86400000);
        if (array != null && array.length() > 0) {
            ArrayList<String> arrayList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    str = "";
                } else {
                    str = item.optString(HexDecryptUtils.decrypt(new byte[]{}, 219));
                }
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 5), HexDecryptUtils.decrypt(new byte[]{}, 125) + str);
                // Items that are null or have an empty name are skipped, so processConfigItem
                // always receives a non-null item.
                if (!TextUtils.isEmpty(str)) {
                    arrayList.add(str);
                    processConfigItem(str, item, expireTime);
                }
            }
            // Only after all returned items are processed are the requested keys missing from the
            // reply given placeholder entries.
            removeStaleKeys(list, expireTime, arrayList);
            return;
        }
        // An empty or absent item array still writes placeholder entries for every requested key,
        // so isCacheStale reports them fresh until expiry and fetchConfig does not request them
        // again.
        saveKeys(list, expireTime);
    }

    private static void processConfigItem(String str, JSONObject json, long expireTime) throws JSONException {
        int type;
        int version;
        if (json == null) {
            version = 0;
        } else {
            version = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 131));
        }
        int intConfig = ConfigCache.getInstance().getIntConfig(str);
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 24), HexDecryptUtils.decrypt(new byte[]{}, 31) + intConfig + HexDecryptUtils.decrypt(new byte[]{}, 162) + version);
        // An item is applied only when nothing positive is cached or its version is newer. For
        // example, with cached 3 and item 5 the item is applied; with item 3 or 2 only the expiry
        // is renewed.
        if (intConfig <= 0 || version > intConfig) {
            if (json != null) {
                type = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 101));
            } else {
                type = -1;
            }
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 131), Base64DecryptUtils.decrypt(new byte[]{}, 253) + type);
            // The literals 0, 1 and 2 equal TYPE_ADD, TYPE_UPDATE and TYPE_DELETE. Unknown types
            // are only logged, leaving the cached entry and its expiry untouched.
            if (type == 0 || type == 1) {
                saveUpdatedConfig(json, expireTime, version);
            } else if (type == 2) {
                saveMergedConfig(json, expireTime);
            } else {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 234), HexDecryptUtils.decrypt(new byte[]{}, 38));
            }
        } else {
            renewExpiry(json, expireTime);
        }
    }

    private static void saveMergedConfig(JSONObject json, long expireTime) {
        ArrayList arrayList = new ArrayList();
        // Without the required field no entry is built, and the else branches below only log.
        if (json != null && json.has(HexDecryptUtils.decrypt(new byte[]{}, 81))) {
            CacheEntry cacheEntry = new CacheEntry();
            cacheEntry.value = json.optString(HexDecryptUtils.decrypt(new byte[]{}, 221));
            String key = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 9));
            cacheEntry.key = key;
            cacheEntry.sampleRate = parseSampleRate(json);
            cacheEntry.expiresAt = expireTime;
            // mergeExtraData returns null on failure, so the saved entry may carry null extras.
            cacheEntry.extras = mergeExtraData(key, json);
            arrayList.add(cacheEntry);
        } else {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 29), Base64DecryptUtils.decrypt(new byte[]{}, 148));
        }
        if (!arrayList.isEmpty()) {
            ConfigCache.getInstance().saveItemsAsync(arrayList);
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 19));
        }
    }

    private static void renewExpiry(JSONObject json, long expireTime) {
        ArrayList arrayList = new ArrayList();
        if (json != null) {
            // The entry holds only the key and the new expiry; value, sample rate and extras stay
            // at their CacheEntry defaults.
            CacheEntry cacheEntry = new CacheEntry();
            cacheEntry.key = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 191));
            cacheEntry.expiresAt = expireTime;
            arrayList.add(cacheEntry);
        }
        if (!arrayList.isEmpty()) {
            ConfigCache.getInstance().saveItemsAsync(arrayList);
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 248), HexDecryptUtils.decrypt(new byte[]{}, 39));
        }
    }

    private static void saveUpdatedConfig(JSONObject json, long expireTime, int version) throws JSONException {
        JSONObject extras;
        ArrayList arrayList = new ArrayList();
        if (json != null) {
            CacheEntry cacheEntry = new CacheEntry();
            cacheEntry.value = json.optString(HexDecryptUtils.decrypt(new byte[]{}, 199));
            cacheEntry.key = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 13));
            cacheEntry.sampleRate = parseSampleRate(json);
            cacheEntry.expiresAt = expireTime;
            // 新配置未带该字段时沿用缓存中的值
            if (!json.has(Base64DecryptUtils.decrypt(new byte[]{}, 160))) {
                CacheEntry entry2 = ConfigCache.getInstance().getEntry(cacheEntry.key);
                // A field is copied only when a cached entry exists and its extras hold a JSON
                // array.
                if (entry2 != null && (extras = entry2.extras) != null && extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 103)) != null) {
                    JSONArray cachedArray = entry2.extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 3));
                    json.put(HexDecryptUtils.decrypt(new byte[]{}, 120), cachedArray);
                }
            }
            cacheEntry.extras = json;
            arrayList.add(cacheEntry);
        }
        if (!arrayList.isEmpty()) {
            ConfigCache.getInstance().saveItemsAsync(arrayList);
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 67), HexDecryptUtils.decrypt(new byte[]{}, 23));
        }
    }

    /**
     * Falls back to 100 when the field is missing, non-numeric or outside 0..100. For example, 30
     * stays 30, while 150 and -5 both become 100.
     */
    private static int parseSampleRate(JSONObject json) {
        int value;
        int i = DEFAULT_SAMPLE_RATE;
        try {
            value = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 126), DEFAULT_SAMPLE_RATE);
            if (value >= 0 && value <= DEFAULT_SAMPLE_RATE) {
                i = value;
            }
        } catch (Exception e) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 177), HexDecryptUtils.decrypt(new byte[]{}, 127) + e.getMessage());
        }
        return i;
    }

    /**
     * Combines the cached entry's array with the item's array through mergeArrays, stores the
     * result back into the item and returns the item as the new extras. Any exception gives null.
     */
    private static JSONObject mergeExtraData(String str, JSONObject json) {
        try {
            CacheEntry entry = ConfigCache.getInstance().getEntry(str);
            JSONArray cachedArray = null;
            if (entry != null && entry.extras != null) {
                cachedArray = entry.extras.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 151));
            }
            JSONArray newArray = json.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 77));
            JSONArray mergedArray = mergeArrays(cachedArray, newArray);
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 244), mergedArray);
            return json;
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 142), Base64DecryptUtils.decrypt(new byte[]{}, 96) + e.toString());
            return null;
        }
    }

    // 新数组中的项替换旧数组中同名的项
    private static JSONArray mergeArrays(JSONArray array, JSONArray newArray) {
        try {
            if (newArray != null) {
                for (int i = 0; i < newArray.length(); i++) {
                    JSONObject item = newArray.optJSONObject(i);
                    String name = item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 175));
                    if (array != null) {
                        for (int i2 = 0; i2 < array.length(); i2++) {
                            // Only the first cached item with a matching name is removed; the
                            // break also stops the scan from indexing past the shortened array.
                            if (TextUtils.equals(name, array.optJSONObject(i2).optString(HexDecryptUtils.decrypt(new byte[]{}, 235)))) {
                                array.remove(i2);
                                break;
                            }
                        }
                    }
                    // When this condition fails, the cached item of that name has already been
                    // removed, so the name disappears from the result instead of being replaced.
                    if (!item.has(HexDecryptUtils.decrypt(new byte[]{}, 165)) || item.has(HexDecryptUtils.decrypt(new byte[]{}, 137)) && !TextUtils.equals(item.optString(HexDecryptUtils.decrypt(new byte[]{}, 16)), HexDecryptUtils.decrypt(new byte[]{}, 56))) {
                        if (array == null) {
                            array = new JSONArray();
                        }
                        array.put(item);
                    }
                }
            }
            // Returns null only when both inputs are null or every new item was filtered out and
            // nothing was cached.
            return array;
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 119), HexDecryptUtils.decrypt(new byte[]{}, 49) + e.toString());
            // On an exception, such as a null element in either array, the partly merged array
            // built so far is returned.
            return array;
        }
    }

    private static void removeStaleKeys(List<String> list, long expireTime, List<String> arrayList) {
        try {
            // Only the counts are compared. For example, requested [a, b, c] with returned [a]
            // leaves [b, c], which get placeholders; equal counts skip the step entirely.
            if (list.size() != arrayList.size()) {
                // Changes the caller's list in place, which is why callers pass a mutable list.
                list.removeAll(arrayList);
                saveKeys(list, expireTime);
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 54), HexDecryptUtils.decrypt(new byte[]{}, 216) + e.toString());
        }
    }

    /**
     * Placeholder entries carry the key, the default sample rate of 100 and the expiry, but no
     * value.
     */
    private static void saveKeys(List<String> list, long expireTime) {
        try {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.key = list.get(i);
                cacheEntry.sampleRate = DEFAULT_SAMPLE_RATE;
                cacheEntry.expiresAt = expireTime;
                arrayList.add(cacheEntry);
            }
            ConfigCache.getInstance().saveItemsAsync(arrayList);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 76), Base64DecryptUtils.decrypt(new byte[]{}, 236) + e.toString());
        }
    }

    public static void submitResponse(JSONObject json) {
        // Hands the reply object to ScheduleTask on TaskExecutor, off the calling thread.
        TaskExecutor.execute(new ScheduleTask(json));
    }

    public static class ConfigHandler extends Handler {
        /**
         * The private constructor means the static handler field is the only instance.
         */
        private ConfigHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 7), Base64DecryptUtils.decrypt(new byte[]{}, 141) + message.what);
            // Only message code 0 is acted on; every other code is only logged above.
            if (message.what == 0) {
                if (message.obj != null) {
                    try {
                        // A non-String payload throws ClassCastException here, which the catch
                        // logs without rescheduling.
                        String str = (String) message.obj;
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 198), HexDecryptUtils.decrypt(new byte[]{}, 0) + str);
                        // The refetch for this key runs on TaskExecutor with a reference to this
                        // handler, keeping network work off the main thread.
                        TaskExecutor.execute(new ConfigRefetchTask(this, str));
                    } catch (Exception e) {
                        Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 213), Base64DecryptUtils.decrypt(new byte[]{}, 146) + e.getMessage());
                    }
                } else {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 114), HexDecryptUtils.decrypt(new byte[]{}, 219));
                }
            }
        }
    }
}
