/*
 * Stores channel strings in a private preferences file named gamecenter_channel; getString returns
 * null for a missing key.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

/**
 * 渠道号的本地缓存（SharedPreferences）。
 */
public final class ChannelPreference {
    private static final String FILE = "gamecenter_channel";

    private ChannelPreference() {
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background. The call returns before the value is persisted,
        // but later reads in this process already see it.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
