/*
 * Receives the login outcome as a result code together with the account information.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * 登录结果回调：code 0 为登录成功，-102 为未登录。
 */
public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo accountInfo);
}
