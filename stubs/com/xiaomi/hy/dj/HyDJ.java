// Stand-in for the outside pay SDK (billing): it charges nothing and answers unpaid (-18003) on the main thread.
package com.xiaomi.hy.dj;

import android.app.Activity;

public final class HyDJ {
    private HyDJ() {
    }

    public static void pay(Activity activity, Object order, PayResultCallback callback) {
        activity.runOnUiThread(() -> callback.onError(-18003, "unpaid"));
    }
}
