/*
 * Final subclass of NativeCalls.Base whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class HotelTrace extends NativeCalls.Base {
    public HotelTrace() {
        super();
    }
}
