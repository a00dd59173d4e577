/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class JulietGuard extends NativeCalls.Base {
    public JulietGuard() {
        super();
    }
}
