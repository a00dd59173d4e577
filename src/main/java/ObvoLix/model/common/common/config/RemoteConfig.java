/*
 * Stores server config strings in one shared concurrent map, so threads may put and read without
 * locking; get returns the caller's default for a missing or empty value.
 */
package ObvoLix.model.common.common.config;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/** The values of the game's server config, by key (PayBridge stores them when the config arrives). */
public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();
    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public void put(String key, String value) {
        // ConcurrentHashMap rejects null values, so null is stored as empty, which get then treats
        // as missing.
        values.put(key, value == null ? "" : value);
    }

    public String get(String key, String def) {
        String value = values.get(key);
        return TextUtils.isEmpty(value) ? def : value;
    }

    public java.util.Map<String, String> values() {
        // Returns a copy, so a caller iterating it is unaffected by later puts.
        return new java.util.HashMap<>(values);
    }

    public String getClassName(String key) {
        return get(key, "");
    }

    public String getMethodName(String key, String def) {
        return get(key, def);
    }
}
