/*
 * Returns "" for empty or null input and for any exception from DigestUtils, so callers cannot
 * tell a failure from empty input.
 */
package com.xiaomi.onetrack.util;

import android.text.TextUtils;

import com.xiaomi.onetrack.crypto.DigestUtils;

/**
 * 账号等标识的散列
 */
public class HashUtils {
    public static String hash(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return DigestUtils.tertiaryHexText(value);
        } catch (Exception e) {
            return "";
        }
    }
}
