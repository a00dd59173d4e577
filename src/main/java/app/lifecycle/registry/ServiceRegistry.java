/*
 * Registers LifecycleServiceImpl as the LifecycleService implementation at index 0 of a
 * SparseArray, built once in a static initializer. getRegistry hands out the shared static map
 * itself, so a change made through it reaches every caller.
 */
package app.lifecycle.registry;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.framework.common.registry.Registry;
import app.lifecycle.sdk.ad.callback.ObvoLix.LifecycleService;
import app.lifecycle.service.LifecycleServiceImpl;

public final class ServiceRegistry implements Registry {
    public static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();

    @Override
    public HashMap<Class, SparseArray<Object>> getRegistry() {
        return registry;
    }

    static {
        SparseArray<Object> sparseArray = new SparseArray();
        sparseArray.put(0, new LifecycleServiceImpl());
        registry.put(LifecycleService.class, sparseArray);
    }
}
