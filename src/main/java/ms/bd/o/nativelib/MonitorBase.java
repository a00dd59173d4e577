/*
 * Abstract subclass of NativeCalls.Base with an empty nested Entry class.
 */
package ms.bd.o.nativelib;

public abstract class MonitorBase extends NativeCalls.Base {

    public static class Entry {
    }
}
