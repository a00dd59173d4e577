/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class MikeGuard extends NativeCalls.Base {
    public MikeGuard() {
        super();
    }
}
