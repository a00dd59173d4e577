/*
 * Lazily creates one shared Placeholder and exposes bindAd, which casts its argument to
 * AdApiHolder.
 */
package app.data.core.model;

import app.data.base.common.model.bean.callback.ApiCallback;

public class Placeholder {


    public static Placeholder instance;

    public static Placeholder getInstance() {
        if (instance == null) {
            synchronized (Placeholder.class) {
                instance = new Placeholder();
            }
        }
        return instance;
    }

    public void bindAd(ApiCallback adData) {
        // The cast throws ClassCastException for any other ApiCallback implementation.
        AdApiHolder AdApiData = (AdApiHolder) adData;
    }
}
