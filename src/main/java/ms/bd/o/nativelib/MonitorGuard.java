/*
 * Final subclass of MonitorBase whose constructor only calls super.
 */
package ms.bd.o.nativelib;

public final class MonitorGuard extends MonitorBase {
    public MonitorGuard() {
        super();
    }
}
