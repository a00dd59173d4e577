// Stand-in for the real-name SDK's minor pay-limit notice: the real-name stand-in verifies nobody, so the player counts
// as a minor, the limit applies and the notice answers cancel.
package com.xiaomi.gamecenter.sdk.verifyid;

import android.app.Activity;

public class PayLimitNoticeDialog {
    public interface PayLimitCallback {
        void onCancel();

        void onConfirm();
    }

    public static void check(Activity activity, PayLimitCallback callback) {
        callback.onCancel();
    }
}
