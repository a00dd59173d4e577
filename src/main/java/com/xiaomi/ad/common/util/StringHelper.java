/*
 * Example: "  ab " becomes "ab", and null becomes "".
 */
package com.xiaomi.ad.common.util;

/**
 * 读到的标识去掉首尾空白，空值为 ""
 */
public class StringHelper {
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }
}
