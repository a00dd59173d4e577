/*
 * Wakes the LoginResultHandler thread waiting on the shared lock once the login page reports its
 * result. The result argument itself is not read here.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;

/**
 * 插件登录页结束：结果已在 DataAction 里，唤醒等待中的 LoginResultHandler。
 */
public class LoginActionCallback implements ActionTransfor.ActionResultCallback {
    public final LoginResultHandler handler;
    public final ActionTransfor.DataAction action;
    public final byte[] lock;

    public LoginActionCallback(LoginResultHandler handler, ActionTransfor.DataAction action, byte[] lock) {
        this.handler = handler;
        this.action = action;
        this.lock = lock;
    }

    @Override
    public void onActionResult(ActionTransfor.DataAction result) {
        // notifyAll must hold the same monitor the waiter uses, or it throws
        // IllegalMonitorStateException.
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
