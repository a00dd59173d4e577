/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class VictorGuard extends NativeCalls.Base {
    public VictorGuard() {
        super();
    }
}
