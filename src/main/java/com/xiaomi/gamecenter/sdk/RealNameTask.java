/*
 * Background job that asks AntiStateCheckAdapter whether the user is verified, a call that blocks.
 * When the user is not verified but an account is logged in, the job parks the listener in
 * CallModel under a fresh key and opens the verify page, which answers the listener. Otherwise it
 * posts closeProgress to the main thread, followed by onSuccess or onFailure.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.ui.MiVerifyActivity;

/**
 * 在后台查询实名状态（AntiStateCheckAdapter 会阻塞），结果在主线程回调；已登录而未实名时打开实名入口页，由它回调。
 */
class RealNameTask implements Runnable {
    private final MiCommplatform platform;
    private final OnRealNameVerifyProcessListener listener;

    RealNameTask(MiCommplatform platform, OnRealNameVerifyProcessListener listener) {
        this.platform = platform;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Final so the posted Runnable below can capture it.
        final boolean verified = new AntiStateCheckAdapter(platform).checkAntiState();
        MiAccountInfo account = platform.getMiAccountInfo();
        if (!verified && account != null) {
            // The nanoTime suffix keeps keys distinct; the verify page takes the listener back by
            // the key in its intent.
            String callKey = "verify" + System.nanoTime();
            CallModel.put(callKey, listener);
            Context context = MiAntiSDK.getContext();
            Intent intent = new Intent(context, MiVerifyActivity.class).putExtra(MiVerifyActivity.EXTRA_CALL_KEY, callKey)
                    .putExtra(MiVerifyActivity.EXTRA_ACCOUNT, account);
            // NEW_TASK is required because the start uses a context from MiAntiSDK rather than an
            // activity.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        MiCommplatform.MainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.closeProgress();
                if (verified) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        });
    }
}
