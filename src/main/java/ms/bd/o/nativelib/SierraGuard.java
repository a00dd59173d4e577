/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class SierraGuard extends NativeCalls.Base {
    public SierraGuard() {
        super();
    }
}
