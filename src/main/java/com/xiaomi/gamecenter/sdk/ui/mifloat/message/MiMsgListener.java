/*
 * Callbacks for message delivery and for the floating ball being shown, dismissed or suppressed,
 * driven by MiMsgManager.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

/**
 * 浮窗消息的事件。
 */
public interface MiMsgListener {
    void onFloatShown();

    void onMsgReceived(MiMsgEntity miMsgEntity);

    void onFloatDismissed();

    void onFloatSuppressed();
}
