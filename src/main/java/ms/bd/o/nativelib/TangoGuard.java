/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class TangoGuard extends NativeCalls.Base {
    public TangoGuard() {
        super();
    }
}
