/*
 * Verification callback that hands its answer to a waiting thread through a one-element array and
 * a latch.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import java.util.concurrent.CountDownLatch;

/**
 * 实名查询的回答：记下是否已实名，放开等待。
 */
public class AntiVerifyCallback implements VerifyID.VerifyCallback {
    public final AntiStateCheckAdapter adapter;
    public final boolean[] verified;
    public final CountDownLatch latch;

    public AntiVerifyCallback(AntiStateCheckAdapter adapter, boolean[] verified, CountDownLatch latch) {
        this.adapter = adapter;
        this.verified = verified;
        this.latch = latch;
    }

    @Override
    public void onResult(int code, boolean isVerified) {
        // The value is written before countDown, and the latch guarantees that the thread released
        // from await sees it.
        verified[0] = isVerified;
        latch.countDown();
    }
}
