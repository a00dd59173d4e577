/*
 * Implementers expose their whole registry as one HashMap. Callers look up an interface class
 * first, then an int index.
 */
package shell.runtime.internal.core.registry;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * 服务注册表：接口 -> (序号 -> 实现)
 */
public interface ServiceMap {
    HashMap<Class, SparseArray<Object>> getServices();
}
