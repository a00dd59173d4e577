/*
 * Null-tolerant field readers. A null object, a missing key, or for strings a JSON null, yields
 * the caller's default. getInt also falls back when the value cannot be read as a number, such as
 * "abc".
 */
package app.config.xml.placeholder.utils;

import org.json.JSONObject;

public final class JsonFields {
    private JsonFields() {
    }

    public static String getString(JSONObject object, String key, String defaultValue) {
        return object != null && object.has(key) && !object.isNull(key) ? object.optString(key, defaultValue) : defaultValue;
    }

    public static int getInt(JSONObject object, String key, int defaultValue) {
        return object != null && object.has(key) ? object.optInt(key, defaultValue) : defaultValue;
    }
}
