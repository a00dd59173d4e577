/*
 * Produces hex-encoded message digests. hash feeds the UTF-8 bytes of a string to SHA-1 and
 * returns null for null text. digest returns null when getting the algorithm or encoding throws,
 * for example on an unknown algorithm name.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.channel.stats.util.HexUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * SHA-1 摘要，十六进制文本。
 */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    public static String hash(String text) {
        return text == null ? null : digest("SHA-1", text.getBytes(StandardCharsets.UTF_8));
    }

    static String digest(String algorithm, byte[] bytes) {
        try {
            return HexUtils.encode(MessageDigest.getInstance(algorithm).digest(bytes));
        } catch (Exception e) {
            return null;
        }
    }
}
