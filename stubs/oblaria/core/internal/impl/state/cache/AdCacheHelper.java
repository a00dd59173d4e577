// Stand-in for the outside device-id service (no vendor id provider is on this device): it has no id, so it answers none.
package oblaria.core.internal.impl.state.cache;

import android.content.Context;

public class AdCacheHelper {
    private final String id;
    private final boolean limited;

    public AdCacheHelper(String id, boolean limited) {
        this.id = id;
        this.limited = limited;
    }

    public static AdCacheHelper adCache(Context context) {
        return new AdCacheHelper(null, false);
    }

    public String getId() {
        return id;
    }

    public boolean isLimited() {
        return limited;
    }

    public static class Holder {
        public static final Holder instance = new Holder();

        public String adIds(Context context, String idName) {
            return null;
        }

        public boolean adCache(Context context) {
            return false;
        }
    }
}
