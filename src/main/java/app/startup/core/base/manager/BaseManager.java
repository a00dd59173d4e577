/*
 * Keeps one lazily created instance per class in a synchronized static map. The first request for
 * a class calls its no-argument constructor reflectively; a failure becomes an
 * IllegalStateException and nothing is cached.
 */
package app.startup.core.base.manager;

import java.util.HashMap;

/**
 * 每个子类一个实例
 */
public class BaseManager {
    private static final HashMap<Class, Object> INSTANCES = new HashMap<>();

    public static synchronized Object getInstance(Class type) {
        Object instance = INSTANCES.get(type);
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            INSTANCES.put(type, instance);
        }
        return instance;
    }
}
