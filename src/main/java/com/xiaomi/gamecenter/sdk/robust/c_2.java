package com.xiaomi.gamecenter.sdk.robust;

import java.util.HashMap;

/**
 * 热修复补丁服务所需的参数与键值存储（DeviceInfoStore 实现）。
 */
public interface c_2 {
    String a();

    String b();

    HashMap<String, String> c();

    String d();

    String b(String key);

    void a(String key, String value);

    void a(String key);
}
