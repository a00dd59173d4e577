/*
 * Static map from a service interface to a SparseArray of implementations keyed by integer. Its
 * class initialiser puts one StartupServiceImpl under key 0 for StartupService, and getRegistry
 * returns that same shared map.
 */
package app.startup.registry;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.framework.common.registry.Registry;
import app.startup.core.base.ad.app.StartupService;
import app.startup.task.StartupServiceImpl;

public final class ServiceRegistry implements Registry {
    public static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();

    @Override
    public HashMap<Class, SparseArray<Object>> getRegistry() {
        return registry;
    }

    static {
        SparseArray<Object> sparseArray = new SparseArray();
        sparseArray.put(0, new StartupServiceImpl());
        registry.put(StartupService.class, sparseArray);
    }
}
