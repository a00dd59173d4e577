/*
 * Creates and discards a ConcurrentHashMap at class load; Marker declares nothing.
 */
package ms.bd.o.nativelib;

import java.util.concurrent.ConcurrentHashMap;

public class LimaRoot {
    static {
        new ConcurrentHashMap<>();
    }

    public interface Marker {}
}
