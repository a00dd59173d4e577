/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class GolfGuard extends NativeCalls.Base {
    public GolfGuard() {
        super();
    }
}
