/*
 * Percent-encodes a string for use in a URL through Uri.encode.
 */
package app.ads.control.core.util;

import android.net.Uri;

/**
 * 链接参数编码
 */
public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static String encode(String value) {
        // Characters outside the unreserved set become UTF-8 percent escapes, e.g. a space becomes
        // %20.
        return Uri.encode(value);
    }
}
