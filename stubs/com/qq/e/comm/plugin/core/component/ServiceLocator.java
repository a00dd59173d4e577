// Stand-in for the ad-network core's per-ad component registry (outside code): one instance per key and type.
package com.qq.e.comm.plugin.core.component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceLocator {
    private static final Map<String, Object> components = new ConcurrentHashMap<>();

    public static <T> T get(String key, Class<T> type) {
        Object component = components.computeIfAbsent(key + "/" + type.getName(), k -> {
            try {
                return type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return type.cast(component);
    }
}
