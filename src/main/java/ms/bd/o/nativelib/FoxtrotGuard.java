/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class FoxtrotGuard extends NativeCalls.Base {
    public FoxtrotGuard() {
        super();
    }
}
