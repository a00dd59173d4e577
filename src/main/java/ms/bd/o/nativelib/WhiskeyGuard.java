/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class WhiskeyGuard extends NativeCalls.Base {
    public WhiskeyGuard() {
        super();
    }
}
