/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class GolfTrace extends NativeCalls.Base {
    public GolfTrace() {
        super();
    }
}
