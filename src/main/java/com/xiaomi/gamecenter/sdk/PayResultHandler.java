/*
 * Receives the outcome of a payment through PayResultCallback2 and ends the pay flow for the given
 * listener. On failure it posts a UI notice, logs the code and reason, shows the reason as a
 * toast, clears payment state and maps the code to one of two result codes. On success it posts a
 * notice, records tracking events tagged with the account's login type, runs
 * SDKAccountUtil.afterPaySuccess and finishes with 0. finishPayProcess is the last call on both
 * paths, so clearing and tracking happen before the listener learns the result.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.pay.PayResultCallback2;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.AccountType;
import com.xiaomi.gamecenter.sdk.utils.PackgeInfoHelper;

public class PayResultHandler implements PayResultCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Looked up through PackgeInfoHelper on success to find its AccountType for tracking.
     */
    public final String account;
    public final Activity activity;
    public final OnPayProcessListener listener;

    public PayResultHandler(String account, Activity activity, OnPayProcessListener listener) {
        this.account = account;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPayFailed(int code, String reason) {
        // When the PatchProxy result flag is set, the failure is treated as handled and the
        // listener is not finished here.
        if (PatchProxy.a(new Object[]{Integer.valueOf(code), reason}, this, changeQuickRedirect, false, 315, new Class[]{Integer.TYPE, String.class}, Void.TYPE).a) {
            return;
        }
        com.xiaomi.gamecenter.sdk.ui.UiNotifier.post(HexDecryptUtils.decrypt(new byte[]{}, 15));
        Logger.d(Logger.DEF_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 47) + code+ Base64DecryptUtils.decrypt(new byte[]{}, 89) + reason);
        // Toast.makeText needs a thread with a Looper, so this callback is expected on such a
        // thread, normally the main one.
        Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show();
        // Only the failure path clears payment state here. The success path leaves it as it is.
        SDKPaymentUtil.clearPayState();
        // Codes 713 and 606 become -18005. Any other code, for example 500, becomes -18003.
        SDKPaymentUtil.finishPayProcess(code == 713 || code == 606 ? -18005 : -18003, listener);
    }

    @Override
    public void onPaySuccess(String result) {
        if (PatchProxy.a(new Object[]{result}, this, changeQuickRedirect, false, 314, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        com.xiaomi.gamecenter.sdk.ui.UiNotifier.post(HexDecryptUtils.decrypt(new byte[]{}, 214));
        Logger.d(Logger.DEF_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 136)
                + result);
        // getAccountType can return null for this account. In that case event 153 is sent with a
        // different event type and no step.
        AccountType loginType = PackgeInfoHelper.getInstance().getAccountType(account);
        if (loginType != null) {
            // The step is the enum ordinal as text, so reordering the AccountType constants
            // changes the recorded values.
            String loginTypeStep = String.valueOf(loginType.ordinal());
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder()
                    .num(153)
                    .eventType(HexDecryptUtils.decrypt(new byte[]{}, 12))
                    .step(loginTypeStep)
                    .build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder()
                    .num(153)
                    .eventType(Base64DecryptUtils.decrypt(new byte[]{}, 44))
                    .build());
        }

        SDKAccountUtil.afterPaySuccess(activity);
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder()
                .num(3090)
                .eventType(HexDecryptUtils.decrypt(new byte[]{}, 227))
                .build());
        // 0 tells the listener the payment succeeded, after afterPaySuccess and both tracking
        // events have run.
        SDKPaymentUtil.finishPayProcess(0, listener);
    }
}
