/*
 * Mutable holder for the game's appId and appKey and the logged-in account. The account field is
 * transient, so Java serialization drops it and a deserialized copy has a null account.
 */
package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

/**
 * 游戏在平台上的身份：appId、appKey，以及登录后的账号。
 */
public class MiAppInfo implements Serializable {
    /** 平台服务的版本号，连接服务时取得 */
    public static int sServiceVerCode = 0;

    private String appId;
    private String appKey;
    private transient MiAccountInfo account;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public MiAccountInfo getAccount() {
        return account;
    }

    public void setAccount(MiAccountInfo account) {
        this.account = account;
    }
}
