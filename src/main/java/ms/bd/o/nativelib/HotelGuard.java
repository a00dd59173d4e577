/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class HotelGuard extends NativeCalls.Base {
    public HotelGuard() {
        super();
    }
}
