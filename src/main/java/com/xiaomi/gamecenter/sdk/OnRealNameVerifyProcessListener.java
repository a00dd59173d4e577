/*
 * Verification outcome arrives through onSuccess or onFailure; closeProgress is a separate call.
 */
package com.xiaomi.gamecenter.sdk;

/**
 * 实名认证结果回调。
 */
public interface OnRealNameVerifyProcessListener {
    void onSuccess();

    void onFailure();

    void closeProgress();
}
