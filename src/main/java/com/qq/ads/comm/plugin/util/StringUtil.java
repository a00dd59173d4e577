/*
 * String helpers for building URLs: joining parts, adding or replacing encoded query parameters,
 * and regex matching.
 */
package com.qq.ads.comm.plugin.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 字符串与 URL 参数工具
 */
public class StringUtil {

    /**
     * Null parts are skipped; no parts or only nulls give an empty string.
     */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /**
     * Example: "a?x=1" with k and v gives "a?x=1&k=v", "a" gives "a?k=v", "a?" gives "a?k=v"; a
     * null value gives "k="; a null url or empty key returns url unchanged.
     */
    public static String appendParam(String url, String key, String value) {
        if (url == null || TextUtils.isEmpty(key)) {
            return url;
        }
        String pair = Uri.encode(key) + "=" + Uri.encode(value == null ? "" : value);
        return url + (url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?") + pair;
    }

    // 已有同名参数时替换其值，否则追加
    public static String replaceParam(String url, String key, String value) {
        if (url == null || TextUtils.isEmpty(key)) {
            return url;
        }
        String encodedKey = Uri.encode(key);
        int query = url.indexOf('?');
        if (query >= 0) {
            // Limit -1 keeps empty trailing pairs, so joining them again reproduces the rest of
            // the query.
            String[] pairs = url.substring(query + 1).split("&", -1);
            for (int i = 0; i < pairs.length; i++) {
                // Matches a bare key or key=value using the encoded key, and only the first match
                // is replaced. Example: "a?k=1&z" with k and 2 gives "a?k=2&z".
                if (pairs[i].equals(encodedKey) || pairs[i].startsWith(encodedKey + "=")) {
                    pairs[i] = encodedKey + "=" + Uri.encode(value == null ? "" : value);
                    return url.substring(0, query + 1) + TextUtils.join("&", pairs);
                }
            }
        }
        // Without a query or a matching key the pair is appended instead.
        return appendParam(url, key, value);
    }

    // 输入匹配任一正则时返回 true
    public static boolean matches(String input, String regex, String otherRegex) {
        return input != null && (input.matches(regex) || input.matches(otherRegex));
    }
}
