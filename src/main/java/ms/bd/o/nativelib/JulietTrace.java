/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class JulietTrace extends NativeCalls.Base {
    public JulietTrace() {
        super();
    }
}
