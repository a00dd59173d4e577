/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class RomeoGuard extends NativeCalls.Base {
    public RomeoGuard() {
        super();
    }
}
