/*
 * Declares six operations keyed by a Placeholder constant: two boolean queries, one float query,
 * and setters taking a long duration, a float scale or a boolean flag.
 */
package sdk.ads.core.internal.settings.keys;

public class AdCache {


    public boolean isReady(Placeholder adData) {
        throw null;
    }


    public boolean isExpired(Placeholder adData) {
        throw null;
    }


    public float getProgress(Placeholder adData) {
        throw null;
    }


    public void setDuration(Placeholder adData, long duration) {
        throw null;
    }


    public void setScale(Placeholder adData, float scale) {
        throw null;
    }


    public void setEnabled(Placeholder adData, boolean isEnabled) {
        throw null;
    }
}
