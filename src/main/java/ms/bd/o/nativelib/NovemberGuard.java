/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class NovemberGuard extends NativeCalls.Base {
    public NovemberGuard() {
        super();
    }
}
