/*
 * Reads an id and a limited flag from the cache object that AdCacheHelper.adCache returns for the
 * given context, asking for that object again on each call.
 */
package oblaria.core.api.provider.query;

import android.content.Context;

import oblaria.core.internal.impl.state.cache.AdCacheHelper;

public class IdQuery {

    /**
     * 获取ID
     */
    public static String getId(Context context) {
        //返回ID
        return AdCacheHelper.adCache(context).getId();
    }

    public static boolean isLimited(Context context) {
        return AdCacheHelper.adCache(context).isLimited();
    }
}
