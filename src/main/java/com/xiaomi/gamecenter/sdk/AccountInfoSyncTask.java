/*
 * Runnable that, when run, stores the uid of the given account in the static
 * SDKAccountUtil.accountInfo field.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * 登录后同步账号：记下账号的 uid，交给统计与浮窗数据。
 */
public class AccountInfoSyncTask implements Runnable {
    public final LoginTask task;
    public final MiAccountInfo accountInfo;

    public AccountInfoSyncTask(LoginTask task, MiAccountInfo accountInfo) {
        this.task = task;
        this.accountInfo = accountInfo;
    }

    @Override
    public void run() {
        // accountInfo must be non-null, or run throws NullPointerException.
        SDKAccountUtil.accountInfo = accountInfo.getUid();
    }
}
