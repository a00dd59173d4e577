// Stand-in for the outside native library (no .so here): keeps the key it is given.
package com.nativelib;

public final class NativeLib {
    public static String config;

    private NativeLib() {
    }

    public static void init(String value) {
        config = value;
    }
}
