/*
 * Declares six operations keyed by a SettingKey constant: two boolean queries, one float query,
 * and setters taking a long duration, a float scale or a boolean flag.
 */
package sdk.ads.core.internal.settings.keys;

public class AdCache {


    public boolean isReady(SettingKey adData) {
        throw null;
    }


    public boolean isExpired(SettingKey adData) {
        throw null;
    }


    public float getProgress(SettingKey adData) {
        throw null;
    }


    public void setDuration(SettingKey adData, long duration) {
        throw null;
    }


    public void setScale(SettingKey adData, float scale) {
        throw null;
    }


    public void setEnabled(SettingKey adData, boolean isEnabled) {
        throw null;
    }
}
