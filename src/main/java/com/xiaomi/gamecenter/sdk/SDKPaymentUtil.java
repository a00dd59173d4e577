/*
 * Holds the listener of the payment in progress. Finishing clears it together with the platform's
 * touch guard, then calls the listener passed in, if any.
 */
package com.xiaomi.gamecenter.sdk;

/**
 * 进行中的支付：开始时记下回调，结束时只回调一次并清除。
 */
public final class SDKPaymentUtil {
    private static volatile OnPayProcessListener current;

    private SDKPaymentUtil() {
    }

    static void startPay(OnPayProcessListener listener) {
        current = listener;
    }

    static OnPayProcessListener currentListener() {
        return current;
    }

    public static void clearPayState() {
        current = null;
        MiCommplatform.getInstance().setTouch(false);
    }

    public static void finishPayProcess(int code, OnPayProcessListener listener) {
        // Clearing first lets the listener start a new payment from inside its callback without
        // getting CODE_EXECUTING.
        clearPayState();
        if (listener != null) {
            listener.finishPayProcess(code);
        }
    }
}
