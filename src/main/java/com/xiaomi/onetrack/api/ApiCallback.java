/*
 * Single-method callback that receives one key and one value string per call.
 */
package com.xiaomi.onetrack.api;

/**
 * 离线事件回放的回调
 */
public interface ApiCallback {
    void onEvent(String key, String value);
}
