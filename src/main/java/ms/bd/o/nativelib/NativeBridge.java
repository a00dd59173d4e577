/*
 * Static entry point that passes its five arguments unchanged to pblk.a and returns the result.
 */
package ms.bd.o.nativelib;

/**
 * 原生调用入口：交给 pblk 的原生方法（库未加载时抛出 UnsatisfiedLinkError）
 */
public final class NativeBridge {

    private NativeBridge() {
    }

    public static Object a(int code, int flags, long handle, String text, Object extra) {
        return pblk.a(code, flags, handle, text, extra);
    }
}
