/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class KiloGuard extends NativeCalls.Base {
    public KiloGuard() {
        super();
    }
}
