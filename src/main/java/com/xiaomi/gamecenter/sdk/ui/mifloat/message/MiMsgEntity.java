/*
 * Immutable pair fixed in the constructor: the marquee text and a flag for showing the red dot on
 * the floating ball.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

/**
 * 一条平台消息：跑马灯文字与浮窗红点。
 */
public class MiMsgEntity {
    private final String marqueeMsg;
    private final boolean mifloatPoint;

    public MiMsgEntity(String marqueeMsg, boolean mifloatPoint) {
        this.marqueeMsg = marqueeMsg;
        this.mifloatPoint = mifloatPoint;
    }

    public String getMarqueeMsg() {
        return marqueeMsg;
    }

    public boolean isMifloatPoint() {
        return mifloatPoint;
    }
}
