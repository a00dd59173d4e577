/*
 * Copies the appId and appKey out of a MiAppInfo when constructed, so later setter calls on that
 * info do not change this serializable entry.
 */
package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

/**
 * 随请求与界面意图传递的应用信息。
 */
public class MiAppEntry implements Serializable {
    private final String appId;
    private final String appKey;

    public MiAppEntry(MiAppInfo appInfo) {
        this.appId = appInfo.getAppId();
        this.appKey = appInfo.getAppKey();
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
