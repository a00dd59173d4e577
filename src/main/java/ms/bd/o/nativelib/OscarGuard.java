/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class OscarGuard extends NativeCalls.Base {
    public OscarGuard() {
        super();
    }
}
