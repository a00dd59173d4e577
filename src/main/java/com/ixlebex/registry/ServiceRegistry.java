/*
 * Supplies a fixed service table. The static block maps the ShellService interface to a
 * SparseArray holding one ShellServiceImpl at index 0, and getServices returns that same shared
 * map.
 */
package com.ixlebex.registry;

import android.util.SparseArray;

import java.util.HashMap;

import shell.runtime.internal.core.registry.ServiceMap;

public final class ServiceRegistry implements ServiceMap {

    public static final HashMap<Class, SparseArray<Object>> SERVICES = new HashMap<>();

    static {
        SparseArray<Object> sCs = new SparseArray<>();
        sCs.put(0, new shell.runtime.core.shell.ShellServiceImpl());
        SERVICES.put(shell.runtime.internal.core.registry.shell.ShellService.class, sCs);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        return SERVICES;
    }

}
