/*
 * Keeps one static map from a service interface class to a SparseArray of implementations keyed by
 * index, filled once at class load and handed out by getRegistry.
 */
package com.app.registry;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.framework.common.registry.Registry;
import app.bootstrap.ExitService;
import app.exit.ExitServiceImpl;

public final class ServiceRegistry implements Registry {
    /**
     * Public, static and mutable, so every instance and any caller share and can change this one
     * map.
     */
    public static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();

    @Override
    public HashMap<Class, SparseArray<Object>> getRegistry() {
        return registry;
    }

    // Registers the exit service implementation under index 0
    static {
        SparseArray<Object> sparseArray = new SparseArray();
        sparseArray.put(0, new ExitServiceImpl());
        registry.put(ExitService.class, sparseArray);
    }
}
