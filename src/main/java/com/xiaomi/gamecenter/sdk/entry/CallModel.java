/*
 * Thread-safe static registry that pairs call keys with callbacks, so a page started by intent can
 * take back its caller's callback with remove.
 */
package com.xiaomi.gamecenter.sdk.entry;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 进行中的界面调用，按调用键保存其回调。
 */
public final class CallModel {
    private static final ConcurrentHashMap<String, Object> calls = new ConcurrentHashMap<>();

    private CallModel() {
    }

    public static void put(String key, Object callback) {
        calls.put(key, callback);
    }

    public static Object remove(String key) {
        // A null key returns null here, because ConcurrentHashMap would throw on it.
        return key == null ? null : calls.remove(key);
    }
}
