package com.xiaomi.gamecenter.sdk;

/**
 * 在后台查询实名状态（AntiStateCheckAdapter 会阻塞），结果在主线程回调。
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
        final boolean verified = new AntiStateCheckAdapter(platform).checkAntiState();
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
