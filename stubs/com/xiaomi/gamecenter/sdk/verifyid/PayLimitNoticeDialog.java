// Stand-in for the real-name SDK's minor pay-limit notice: this host knows no ages or spent amounts, so no limit
// applies and the notice confirms.
package com.xiaomi.gamecenter.sdk.verifyid;

import android.app.Activity;

public class PayLimitNoticeDialog {
    public interface PayLimitCallback {
        void onCancel();

        void onConfirm();
    }

    public static void check(Activity activity, PayLimitCallback callback) {
        callback.onConfirm();
    }
}
