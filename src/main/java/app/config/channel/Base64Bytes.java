/*
 * Base64 conversion without line breaks, using Android's codec.
 */
package app.config.channel;

import android.util.Base64;

public final class Base64Bytes {
    private Base64Bytes() {
    }

    public static String encode(byte[] data) {
        // NO_WRAP keeps the output on one line, so it fits in headers and keys.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    // null when the text is not Base64
    public static byte[] decode(String text) {
        try {
            // Decoding must use the same NO_WRAP flag that encode uses.
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
