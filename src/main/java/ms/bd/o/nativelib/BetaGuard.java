/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class BetaGuard extends NativeCalls.Base {
    public BetaGuard() {
        super();
    }
}
