/*
 * Declares six operations keyed by a SettingKey constant: two boolean queries, one float query,
 * and setters taking a long duration, a float scale or a boolean flag.
 */
package sdk.ads.core.internal.settings.keys;

public class SettingStore {


    public boolean isReady(SettingKey key) {
        throw null;
    }


    public boolean isExpired(SettingKey key) {
        throw null;
    }


    public float getProgress(SettingKey key) {
        throw null;
    }


    public void setDuration(SettingKey key, long duration) {
        throw null;
    }


    public void setScale(SettingKey key, float scale) {
        throw null;
    }


    public void setEnabled(SettingKey key, boolean isEnabled) {
        throw null;
    }
}
