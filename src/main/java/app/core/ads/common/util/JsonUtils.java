/*
 * No JSON is involved: the three arguments pass unchanged to PrefUtils.save.
 */
package app.core.ads.common.util;

/**
 * 记录一个布尔标记，交给 core.base.sdk.common.util.PrefUtils.save
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static void record(String name, String key, boolean value) {
        core.base.sdk.common.util.PrefUtils.save(name, key, value);
    }
}
