// Stand-in for the real-name SDK's minor pay-limit notice.
package com.xiaomi.gamecenter.sdk.verifyid;

public class PayLimitNoticeDialog {
    public interface PayLimitCallback {
        void onCancel();

        void onConfirm();
    }
}
