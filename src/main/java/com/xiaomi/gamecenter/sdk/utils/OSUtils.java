/*
 * Identifies the device system: a manufacturer equal to "Xiaomi", ignoring case, counts as MIUI
 * and all others as Other. The SDK level and the incremental build are attached to the result.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.os.Build;

/**
 * 识别设备的系统（ROM）：厂商与系统版本。
 */
public final class OSUtils {
    private OSUtils() {
    }

    public enum ROM {
        MIUI, Other;

        private int baseVersion = -1;
        private String version;

        public int getBaseVersion() {
            return baseVersion;
        }

        public String getVersion() {
            return version;
        }
    }

    public static ROM getRom() {
        ROM rom = "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) ? ROM.MIUI : ROM.Other;
        // Enum constants are single shared objects, so each call overwrites these fields for every
        // holder of the constant.
        rom.baseVersion = Build.VERSION.SDK_INT;
        rom.version = Build.VERSION.INCREMENTAL;
        return rom;
    }
}
