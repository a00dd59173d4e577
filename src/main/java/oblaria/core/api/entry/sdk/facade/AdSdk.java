/*
 * Static entry point over shared SdkState: init stores the application-context result of
 * AdCacheHelper's adCache in SdkState.cache and then sets the initialized flag, after which
 * getOuid looks up the "OUID" value through adIds and getCache returns the stored result.
 */
package oblaria.core.api.entry.sdk.facade;

import android.content.Context;

import oblaria.core.internal.impl.state.cache.AdCacheHelper;
import oblaria.core.internal.impl.state.cache.SdkState;

/**
 * init must run first, since both getters throw a RuntimeException while SdkState.initialized is
 * false.
 */
public class AdSdk {

    /**
     * 获取OUID
     *
     * @param context 上下文
     */
    public static String getOuid(Context context) {
        //是否已经初始化
        if (!SdkState.initialized) throw new RuntimeException("SDK Need Init First!");
        //直接返回OUID即可
        return AdCacheHelper.Holder.instance.adIds(context.getApplicationContext(), "OUID");
    }

    /**
     * 返回初始化时缓存的结果
     */
    public static boolean getCache() {
        //是否已经初始化
        if (!SdkState.initialized) throw new RuntimeException("SDK Need Init First!");
        //返回缓存结果
        return SdkState.cache;
    }

    /**
     * SDK初始化
     */
    public static void init(Context context) {
        //缓存检查结果
        SdkState.cache = AdCacheHelper.Holder.instance.adCache(context.getApplicationContext());
        //标记已经初始化
        SdkState.initialized = true;
    }
}
