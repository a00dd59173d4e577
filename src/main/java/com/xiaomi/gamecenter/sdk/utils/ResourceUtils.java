/*
 * Looks up resource ids by name in the calling context's own package, with one helper per resource
 * type, all going through getIdentifier.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

/**
 * 按名字查资源号（getIdentifier）。
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    private static int find(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists, so callers get 0
        // rather than an exception.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return find(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return find(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return find(context, name, "drawable");
    }

    public static int getBackgroundId(Context context, String name) {
        int id = find(context, name, "drawable");
        // A background may be a drawable or a color. The drawable wins when both exist, and 0
        // comes back when neither does.
        return id != 0 ? id : find(context, name, "color");
    }

    public static String getString(Context context, String name) {
        // An unknown name gives id 0, which makes getString throw Resources.NotFoundException.
        return context.getString(find(context, name, "string"));
    }
}
