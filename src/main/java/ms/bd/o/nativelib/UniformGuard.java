/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class UniformGuard extends NativeCalls.Base {
    public UniformGuard() {
        super();
    }
}
