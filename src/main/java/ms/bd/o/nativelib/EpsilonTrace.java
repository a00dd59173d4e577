/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class EpsilonTrace extends NativeCalls.Base {
    public EpsilonTrace() {
        super();
    }
}
