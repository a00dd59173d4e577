/*
 * Reads and writes the floating ball's settings in a private SharedPreferences file: saved
 * position, whether moving is allowed, and whether the user hid the ball. Writes use apply, so the
 * in-memory values change at once while the disk write happens in the background.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 浮窗的本地设置：位置、可否拖动、是否被用户隐藏。
 */
public final class FloatSettingUtils {
    private static final String FILE = "gamecenter_float";

    private FloatSettingUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void savePosition(Context context, MiFloatPosition position) {
        prefs(context).edit().putInt("x", position.getX()).putInt("y", position.getY()).apply();
    }

    public static MiFloatPosition getPosition(Context context) {
        MiFloatPosition position = new MiFloatPosition();
        position.setX(prefs(context).getInt("x", 0));
        // Defaults when nothing is saved: x 0 and y 200.
        position.setY(prefs(context).getInt("y", 200));
        return position;
    }

    public static boolean isMoveAllowed(Context context) {
        // Moving is allowed, and the ball is shown, unless something has stored otherwise.
        return prefs(context).getBoolean("moveAllowed", true);
    }

    public static void setMoveAllowed(Context context, boolean allowed) {
        prefs(context).edit().putBoolean("moveAllowed", allowed).apply();
    }

    public static boolean isHidden(Context context) {
        return prefs(context).getBoolean("hidden", false);
    }

    public static void setHidden(Context context, boolean hidden) {
        prefs(context).edit().putBoolean("hidden", hidden).apply();
    }
}
