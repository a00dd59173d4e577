/*
 * Declares one static native method, a, implemented outside Java.
 */
package ms.bd.o.nativelib;

public class pblk {
    public static native Object a(int code, int flags, long handle, String text, Object extra);
}
