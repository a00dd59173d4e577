/*
 * Looks up one application meta-data value by key and returns it as text.
 */
package app.core.sdk.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取清单里 application 的 meta-data
 */
public class MetaDataUtils {
    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Bundle.get keeps the stored type, so a number or boolean comes back through
            // toString; for example, 42 becomes "42".
            Object value = metaData != null ? metaData.get(key) : null;
            return value != null ? value.toString() : "";
        } catch (Exception e) {
            // A failed package lookup also gives the empty string, the same as an absent key, so
            // callers cannot tell the two apart.
            return "";
        }
    }
}
