/*
 * Final class with only an empty public constructor and no state.
 */
package ms.bd.o.nativelib;

public final class XrayMarker {
    public XrayMarker() {
    }
}
