/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class LimaGuard extends NativeCalls.Base {
    public LimaGuard() {
        super();
    }
}
