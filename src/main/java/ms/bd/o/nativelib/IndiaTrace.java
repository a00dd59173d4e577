/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class IndiaTrace extends NativeCalls.Base {
    public IndiaTrace() {
        super();
    }
}
