/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class QuebecGuard extends NativeCalls.Base {
    public QuebecGuard() {
        super();
    }
}
