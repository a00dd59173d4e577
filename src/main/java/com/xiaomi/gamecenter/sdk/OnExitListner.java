package com.xiaomi.gamecenter.sdk;

/**
 * 退出确认框的回调：确认时 code 为 10001，取消时为 10002。
 */
public interface OnExitListner {
    void onExit(int code);
}
