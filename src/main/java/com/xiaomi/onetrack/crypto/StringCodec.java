/*
 * Uses Base64 with NO_WRAP, so an encoded record never contains a line break and fits on one line
 * of a file.
 */
package com.xiaomi.onetrack.crypto;

import android.util.Base64;

/**
 * 单行文本编码（离线事件文件的一行）
 */
public class StringCodec {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String line) {
        return Base64.decode(line, Base64.NO_WRAP);
    }
}
