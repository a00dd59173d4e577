/*
 * Singleton relay. deliver and each notify method pass their event to the one registered listener
 * and do nothing when none is set. The marquee field holds the latest text from showMarquee until
 * clearMarquee sets it to null.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 平台消息：把消息与浮窗事件交给监听者，保留当前的跑马灯文字。
 */
public final class MiMsgManager {
    private static final MiMsgManager instance = new MiMsgManager();
    /**
     * Volatile, so a listener set on one thread is seen by the thread that delivers; setting a new
     * one replaces the old.
     */
    private volatile MiMsgListener listener;
    private WeakReference<Activity> activity = new WeakReference<>(null);
    /**
     * Public and volatile, so other code may read it directly; null means there is no marquee.
     */
    public volatile String marquee;

    private MiMsgManager() {
    }

    public static MiMsgManager getInstance() {
        return instance;
    }

    public void setListener(MiMsgListener listener) {
        this.listener = listener;
    }

    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void deliver(MiMsgEntity entity) {
        if (listener != null) {
            listener.onMsgReceived(entity);
        }
    }

    public void notifyFloatShown() {
        if (listener != null) {
            listener.onFloatShown();
        }
    }

    public void notifyFloatDismissed() {
        if (listener != null) {
            listener.onFloatDismissed();
        }
    }

    public void notifyFloatSuppressed() {
        if (listener != null) {
            listener.onFloatSuppressed();
        }
    }

    public void clearMarquee() {
        marquee = null;
    }

    public void showMarquee(String text) {
        marquee = text;
    }
}
