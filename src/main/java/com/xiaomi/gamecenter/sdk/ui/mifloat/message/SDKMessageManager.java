/*
 * Singleton whose release clears the current marquee text held by MiMsgManager; it keeps no state
 * of its own.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

/**
 * 退出时释放消息：清掉跑马灯。
 */
public final class SDKMessageManager {
    private static final SDKMessageManager instance = new SDKMessageManager();

    private SDKMessageManager() {
    }

    public static SDKMessageManager getInstance() {
        return instance;
    }

    public void release() {
        MiMsgManager.getInstance().clearMarquee();
    }
}
