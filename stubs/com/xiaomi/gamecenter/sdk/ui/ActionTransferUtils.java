// Stand-in for the plugin login screen (sign-in service): there is no screen, so each action ends at once on the
// main thread with "not logged in" (-102), and always calls back.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ActionTransferUtils {
    /** Who answers an action; tests alone may put another answerer here. */
    public interface Answerer {
        void answer(String key, ActionTransfor.DataAction action);
    }

    public static volatile Answerer answerer = (key, action) ->
            action.resultCode = -102;

    private ActionTransferUtils() {
    }

    public static void startAction(Activity activity, String key, ActionTransfor.DataAction action,
                                   ActionTransfor.ActionResultCallback callback, boolean newTask) {
        new Handler(Looper.getMainLooper()).post(() -> {
            answerer.answer(key, action);
            callback.onActionResult(action);
        });
    }
}
