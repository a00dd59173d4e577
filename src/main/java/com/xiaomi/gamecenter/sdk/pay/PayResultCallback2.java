/*
 * Payment callback whose default onResult sends code 0 to onPaySuccess and any other code, with
 * the same message, to onPayFailed.
 */
package com.xiaomi.gamecenter.sdk.pay;

/**
 * 插件支付界面的结果回调。
 */
public interface PayResultCallback2 {
    void onPayFailed(int code, String reason);

    void onPaySuccess(String result);

    default void onResult(int code, String message) {
        if (code == 0) {
            onPaySuccess(message);
        } else {
            onPayFailed(code, message);
        }
    }
}
