/*
 * Named preferences file with typed getters and setters for the ad-id list. putString goes through
 * the base put, while the int and long setters and clear use prefs() directly and commit through
 * edit() and apply().
 */
package sdk.ads.core.mediation.support.util;

// The SDK's named preferences file (app.ad.mimo.sdk.track.report.ConfigReader) with the typed members the ad-id list uses.
public class ConfigReader extends app.ad.mimo.sdk.track.report.ConfigReader {

    public ConfigReader(String name) {
        super(name);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /**
     * Removes every key stored in this named file, not only the ad-id list entries.
     */
    public void clear() {
        prefs().edit().clear().apply();
    }
}
