// Stand-in for the string-hiding tool's runtime (outside code): applies no key and returns the bytes as they are,
// as text. It decodes nothing.
package com.android.lib.string.decrypt;

import java.nio.charset.StandardCharsets;

public final class HexDecryptUtils {
    private HexDecryptUtils() {
    }

    public static String decrypt(byte[] src, int key) {
        return new String(src, StandardCharsets.UTF_8);
    }
}
