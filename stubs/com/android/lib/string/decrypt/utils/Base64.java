// Stand-in for the string-hiding tool's Base64 helper (outside code): android.util.Base64 does the work.
package com.android.lib.string.decrypt.utils;

public final class Base64 {
    private Base64() {
    }

    public static byte[] decode(byte[] src, int flags) {
        return android.util.Base64.decode(src, flags);
    }
}
