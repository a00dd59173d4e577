/*
 * MD5 counterpart of CryptoUtils.hash. The UTF-8 bytes of the text go to CryptoUtils.digest, which
 * gives hex text, or null for null text or a failed digest.
 */
package com.xiaomi.gamecenter.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 摘要，十六进制文本。
 */
public final class MD5 {
    private MD5() {
    }

    public static String digestString(String text) {
        return text == null ? null : digestBytes(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String digestBytes(byte[] bytes) {
        return CryptoUtils.digest("MD5", bytes);
    }
}
