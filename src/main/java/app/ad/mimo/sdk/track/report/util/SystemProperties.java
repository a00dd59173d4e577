/*
 * Reads Android system properties by reflecting on the hidden android.os.SystemProperties class.
 * Empty values and any failure both become null, so the two-argument form can supply its default.
 */
package app.ad.mimo.sdk.track.report.util;

import java.lang.reflect.Method;

// Reads Android system properties.
public final class SystemProperties {

    public static String get(String key, String defaultValue) {
        String value = get(key);
        return value == null ? defaultValue : value;
    }

    public static String get(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            // An empty string becomes null, so get("k", "d") returns "d" whether the property is
            // unset or empty.
            return value == null || value.isEmpty() ? null : value;
        } catch (Throwable e) {
            return null;
        }
    }
}
