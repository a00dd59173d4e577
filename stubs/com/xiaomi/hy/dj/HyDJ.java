// Stand-in for the outside pay SDK (billing): it charges nothing and answers unpaid (-18003) on the main thread;
// tests alone may put another answer here.
package com.xiaomi.hy.dj;

import android.app.Activity;

public final class HyDJ {
    public interface Answer {
        void answer(Object order, PayResultCallback callback);
    }

    public static volatile Answer answer = (order, callback) -> callback.onError(-18003, "unpaid");

    private HyDJ() {
    }

    public static void pay(Activity activity, Object order, PayResultCallback callback) {
        activity.runOnUiThread(() -> answer.answer(order, callback));
    }
}
