/*
 * invoke forwards to native pblk.a with flags 0 and null text and extra; Base and Handle are
 * empty.
 */
package ms.bd.o.nativelib;

import android.util.SparseArray;

public final class NativeCalls {
    static {
        new SparseArray<>();
    }

    public static Object invoke(int type, long handle) {
        return pblk.a(type, 0, handle, null, null);
    }

    public abstract static class Base {
    }

    public abstract static class Handle {
    }
}
