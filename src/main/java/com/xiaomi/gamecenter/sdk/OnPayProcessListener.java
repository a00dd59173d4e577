package com.xiaomi.gamecenter.sdk;

/**
 * 支付结果回调：code 0 为已支付，-18003 为未支付，-18005 为已购买过。
 */
public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
