// Stand-in for the outside native library (no .so here): takes the key it is given and keeps nothing.
package com.nativelib;

public final class NativeLib {
    private NativeLib() {
    }

    public static void init(String value) {
    }
}
