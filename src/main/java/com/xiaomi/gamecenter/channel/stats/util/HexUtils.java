/*
 * Turns bytes into lowercase hex text, two characters per byte, high nibble first.
 */
package com.xiaomi.gamecenter.channel.stats.util;

/**
 * 字节转小写十六进制文本。
 */
public final class HexUtils {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexUtils() {
    }

    public static String encode(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops the sign bits left by shifting a negative byte, so byte 0xF3 gives
            // 'f' and then '3'.
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
