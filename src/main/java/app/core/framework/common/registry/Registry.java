/*
 * Implementations hand out their whole lookup table through one accessor; each interface's entries
 * sit in a SparseArray keyed by int index.
 */
package app.core.framework.common.registry;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * 服务注册表：接口 -> (序号 -> 实现)
 */
public interface Registry {
    HashMap<Class, SparseArray<Object>> getRegistry();
}
