/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class IndiaGuard extends NativeCalls.Base {
    public IndiaGuard() {
        super();
    }
}
