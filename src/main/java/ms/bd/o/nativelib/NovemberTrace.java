/*
 * Final subclass of OscarBase whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class NovemberTrace extends OscarBase {
    public NovemberTrace() {
        super();
    }
}
