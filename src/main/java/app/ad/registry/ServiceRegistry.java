/*
 * Holds one static map, shared by all instances, from a service interface to implementations
 * indexed by int. The static block registers a ModuleEntry under ModuleService at index 0 when the
 * class loads, and getRegistry returns that same live map.
 */
package app.ad.registry;

import android.util.SparseArray;

import java.util.HashMap;

import app.ad.bridge.ModuleEntry;
import app.core.framework.common.registry.Registry;
import app.sdk.core.common.module.app.ModuleService;

public final class ServiceRegistry implements Registry {
    public static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();

    @Override
    public HashMap<Class, SparseArray<Object>> getRegistry() {
        return registry;
    }

    static {
        SparseArray<Object> sparseArray = new SparseArray();
        sparseArray.put(0, new ModuleEntry());
        registry.put(ModuleService.class, sparseArray);
    }
}
