/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class DeltaProbe extends NativeCalls.Base {
    public DeltaProbe() {
        super();
    }
}
