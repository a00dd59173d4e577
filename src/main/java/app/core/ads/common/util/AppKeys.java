/*
 * Delegates wholly to MetaDataUtils.getMetaValue; null and missing-key behaviour are whatever that
 * call does.
 */
package app.core.ads.common.util;

import android.content.Context;

import app.core.sdk.common.util.MetaDataUtils;

/**
 * 读取清单里配置的应用 key
 */
public class AppKeys {
    public static String getAppKey(Context context, String key) {
        return MetaDataUtils.getMetaValue(context, key);
    }
}
