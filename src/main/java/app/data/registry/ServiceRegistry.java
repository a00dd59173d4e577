/*
 * Maps the DataService interface to a SparseArray holding one DataServiceImpl at index 0, filled
 * once by a static block when the class loads. getRegistry returns that same shared map, not a
 * copy.
 */
package app.data.registry;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.framework.common.registry.Registry;
import app.data.base.common.model.core.DataService;

public final class ServiceRegistry implements Registry {
    public static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();

    @Override
    public HashMap<Class, SparseArray<Object>> getRegistry() {
        return registry;
    }

    static {
        SparseArray<Object> sparseArray = new SparseArray();
        sparseArray.put(0, new app.data.core.data.DataServiceImpl());
        registry.put(DataService.class, sparseArray);
    }
}
