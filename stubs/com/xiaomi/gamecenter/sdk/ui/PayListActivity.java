// Stand-in for the platform's plugin pay screen (billing): checks real-name first (the pay is refused with -1001
// unless verified), then the minor pay-limit notice, then hands the order to the pay SDK stand-in (com.xiaomi.hy.dj.HyDJ).
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.pay.PayResultCallback2;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;
import com.xiaomi.hy.dj.HyDJ;

public class PayListActivity extends Activity {
    public static final String EXTRA_CALL_KEY = "callKey";
    public static final String EXTRA_BUY_INFO = "buyInfo";

    public static class PayListHolder {
        public final PayListActivity activity;

        PayListHolder(PayListActivity activity) {
            this.activity = activity;
        }
    }

    private String callKey;
    private MiBuyInfo buyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callKey = getIntent().getStringExtra(EXTRA_CALL_KEY);
        buyInfo = (MiBuyInfo) getIntent().getSerializableExtra(EXTRA_BUY_INFO);
        MiCommplatform.getInstance().realNameVerify(new PayRealNameListener(this));
    }

    @Override
    public void onBackPressed() {
        new PayRealNameCloseListener(this).onFailure();
    }

    public static String getCallKey(PayListActivity activity) {
        return activity.callKey;
    }

    public static void continuePay(PayListActivity activity) {
        PayLimitNoticeDialog.check(activity, new PayLimitDialogListener(new PayListHolder(activity), ""));
    }

    public static void onLimitConfirmed(PayListActivity activity) {
        HyDJ.pay(activity, activity.buyInfo, activity.buyInfo.getPayType() == 1
                ? new PayResultTrackCallback(activity) : new PayResultStatCallback(activity));
    }

    public static void notifyPayFailure(PayListActivity activity, int code, String message) {
        Object callback = CallModel.remove(activity.callKey);
        if (callback instanceof PayResultCallback2) {
            ((PayResultCallback2) callback).onPayFailed(code, message);
        }
        activity.finish();
    }

    public static void notifyPaySuccess(PayListActivity activity, String result) {
        Object callback = CallModel.remove(activity.callKey);
        if (callback instanceof PayResultCallback2) {
            ((PayResultCallback2) callback).onPaySuccess(result);
        }
        activity.finish();
    }
}
