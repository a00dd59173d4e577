/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class GammaGuard extends NativeCalls.Base {
    public GammaGuard() {
        super();
    }
}
