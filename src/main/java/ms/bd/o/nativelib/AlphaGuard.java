/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class AlphaGuard extends NativeCalls.Base {
    public AlphaGuard() {
        super();
    }
}
