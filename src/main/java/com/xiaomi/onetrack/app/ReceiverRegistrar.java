/*
 * Keeps one instance, created lazily, whose constructor hands an InitTask to TaskExecutor with the
 * application context. It also registers a single shared ActionReceiver for two actions through
 * register.
 */
package com.xiaomi.onetrack.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.onetrack.util.TaskExecutor;

import app.utils.Receivers;

public class ReceiverRegistrar {
    private static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 70);
    private static ReceiverRegistrar instance;
    private static BroadcastReceiver actionReceiver = new ActionReceiver();

    private ReceiverRegistrar(Context context) {
        // Converting to the application context first means the task never holds on to an activity
        // or service context.
        Context appContext = context.getApplicationContext();
        TaskExecutor.execute(new InitTask(this, appContext));
    }

    /**
     * Only the first call creates the instance; later calls do nothing, whatever context they
     * pass.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new ReceiverRegistrar(context);
        }
    }

    public static void register(Context appContext) {
        registerActionReceiver(appContext);
    }

    private static void registerActionReceiver(Context appContext) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 105));
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 92));
        // The same static receiver object is passed on every call, filtered to the two actions
        // added above.
        Receivers.register(appContext, actionReceiver, filter, null, false);
    }

}
