/*
 * Created on first use, it holds a single callback, and notifyConsent forwards each consent result
 * to it.
 */
package app.pay.bridge;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class ConsentManager {

    public static ConsentManager instance;
    public ConsentManager.Callback callback = null;
    
    public ConsentManager() {
        Base64DecryptUtils.decrypt(new byte[]{}, 194);
    }
    
    public static ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
        }
        // Later calls return the same instance.
        return instance;
    }
    
    public void notifyConsent(boolean consent) {
        // With no callback set, the consent result is dropped.
        if (callback != null) {
            callback.onConsent(consent);
        }
    }
    
    public void setCallback(ConsentManager.Callback callback) {
        // Replaces any earlier callback; passing null stops delivery.
        this.callback = callback;
    }

    public interface Callback {
        void onConsent(boolean consent);
    }
}
