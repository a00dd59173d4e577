package com.xiaomi.gamecenter.channel.st.st;

/**
 * 十六进制文本：交给 channel.stats.util.HexUtils。
 */
public final class HexUtils {
    private HexUtils() {
    }

    public static String toHex(byte[] bytes) {
        return com.xiaomi.gamecenter.channel.stats.util.HexUtils.encode(bytes);
    }
}
