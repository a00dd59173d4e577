/*
 * Static helper that encodes a string as URL-safe Base64 text.
 */
package com.xiaomi.gamecenter.sdk.log;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 标识编码：把字符串编码成 URL 安全的 Base64 文本。
 */
public final class Base64Utils {
    private Base64Utils() {
    }

    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        // Encodes the UTF-8 bytes with no line breaks and no '=' padding, so "ab" becomes "YWI".
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
