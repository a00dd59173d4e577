/*
 * Static lookup that is filled by register and read by get, so registration must come before any
 * lookup.
 */
package app.bootstrap;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * 服务查找：合并各模块注册表（接口 -> 序号 -> 实现），按接口取序号 0 的实现
 */
public final class Services {
    public static final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    private Services() {
    }

    public static void register(HashMap<Class, SparseArray<Object>> registry) {
        // putAll replaces a whole interface entry when a later registry lists the same interface;
        // indexes are not merged within one interface.
        services.putAll(registry);
    }

    public static <T> T get(Class<T> type) {
        SparseArray<Object> implementations = services.get(type);
        // Returns null when the interface is unknown or nothing is stored at index 0; cast throws
        // ClassCastException if the stored object is not of that type.
        return implementations == null ? null : type.cast(implementations.get(0));
    }
}
