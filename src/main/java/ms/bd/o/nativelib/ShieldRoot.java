/*
 * Each construction creates two HashMaps and discards them; ShieldBase is both a ShieldRoot and a
 * Token.
 */
package ms.bd.o.nativelib;

import java.util.HashMap;

public class ShieldRoot {
    public ShieldRoot() {
        new HashMap<>();
        new HashMap<>();
    }

    public interface Token {}

    public abstract static class ShieldBase<T extends Token> extends ShieldRoot implements Token {}
}
