/*
 * Final subclass of MonitorBase that declares no members.
 */
package ms.bd.o.nativelib;

public final class MonitorTrace extends MonitorBase {
}
