/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class DeltaGuard extends NativeCalls.Base {
    public DeltaGuard() {
        super();
    }
}
