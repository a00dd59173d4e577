/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class EpsilonGuard extends NativeCalls.Base {
    public EpsilonGuard() {
        super();
    }
}
