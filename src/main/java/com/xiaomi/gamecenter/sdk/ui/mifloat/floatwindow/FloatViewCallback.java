/*
 * Float ball event callbacks. The two default methods route to onClick and onMoveEnd, so an
 * implementer only needs the six abstract ones.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

/**
 * 浮窗球的事件：点击、拖动、位置变化、从边缘显示与复位。
 */
public interface FloatViewCallback {
    void onReset();

    void onPositionChanged(int x, int y);

    void onShow();

    void onClick();

    void onMoveStart();

    void onMoveEnd();

    /** 球被点击（未在动画中） */
    default void onFloatClick() {
        onClick();
    }

    /** “不可拖动”动画结束，球回到正常状态，稍后靠边隐藏 */
    default void onDisableAnimationEnd() {
        onMoveEnd();
    }
}
