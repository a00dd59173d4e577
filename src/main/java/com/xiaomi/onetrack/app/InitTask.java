/*
 * Runnable wrapper that calls the static ReceiverRegistrar.register with the captured context when
 * run.
 */
package com.xiaomi.onetrack.app;

import android.content.Context;

/**
 * 在后台线程注册 ReceiverRegistrar 的广播
 */
public class InitTask implements Runnable {
    public final ReceiverRegistrar registrar;
    public final Context context;

    public InitTask(ReceiverRegistrar registrar, Context context) {
        this.registrar = registrar;
        this.context = context;
    }

    @Override
    public void run() {
        ReceiverRegistrar.register(context);
    }
}
