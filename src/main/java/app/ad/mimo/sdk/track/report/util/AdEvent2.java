package app.ad.mimo.sdk.track.report.util;

import java.lang.reflect.Method;

// Reads Android system properties.
public final class AdEvent2 {

    public static String httpClient(String key, String defaultValue) {
        String value = pendingMessages(key);
        return value == null ? defaultValue : value;
    }

    public static String pendingMessages(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null || value.isEmpty() ? null : value;
        } catch (Throwable e) {
            return null;
        }
    }
}
