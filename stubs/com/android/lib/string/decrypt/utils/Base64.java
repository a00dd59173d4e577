// Stand-in for the string-hiding tool's Base64 helper (outside code): like HexDecryptUtils, it applies nothing and
// returns the bytes as they are. It decodes nothing.
package com.android.lib.string.decrypt.utils;

public final class Base64 {
    private Base64() {
    }

    public static byte[] decode(byte[] src, int flags) {
        return src;
    }
}
