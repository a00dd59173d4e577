/*
 * Interface for patch-service parameters, plus a string key-value store with get, put and remove.
 */
package com.xiaomi.gamecenter.sdk.robust;

import java.util.HashMap;

/**
 * 热修复补丁服务所需的参数与键值存储（DeviceInfoStore 实现）。
 */
public interface PatchConfig {
    String a();

    String b();

    HashMap<String, String> getParams();

    String d();

    String getString(String key);

    void putString(String key, String value);

    void remove(String key);
}
