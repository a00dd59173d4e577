/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class FoxtrotTrace extends NativeCalls.Base {
    public FoxtrotTrace() {
        super();
    }
}
