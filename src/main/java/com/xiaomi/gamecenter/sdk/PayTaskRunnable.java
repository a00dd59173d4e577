/*
 * Runs one payment request. On ROMs other than two named ones it first starts a component in the
 * app's own package and pauses for half a second. It then checks the purchase and the service
 * connection, and calls miUniPay on the connected service. Most paths end in
 * listener.finishPayProcess: failures before the call, -18008 and exceptions report -18003, while
 * any other service result is passed on unchanged. The touch flag on MiCommplatform ends false on
 * every exit because of the finally block.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

public class PayTaskRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final MiBuyInfo buyInfo;
    public final OnPayProcessListener listener;

    public PayTaskRunnable(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        this.activity = activity;
        this.buyInfo = buyInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 317, new Class[0], Void.TYPE).a) {
            return;
        }
        OSUtils.ROM rom = OSUtils.getRom();
        // The component start below is skipped only when the ROM name matches one of the two
        // strings, ignoring case.
        if (!Base64DecryptUtils.decrypt(new byte[]{}, 238).equalsIgnoreCase(rom.name())
                && !HexDecryptUtils.decrypt(new byte[]{}, 192).equalsIgnoreCase(rom.name())) {
            Intent i = new Intent();
            ComponentName cn = new ComponentName(AppInfoHelper.packageName, Base64DecryptUtils.decrypt(new byte[]{}, 157));
            try {
                i.setComponent(cn);
                i.setAction(HexDecryptUtils.decrypt(new byte[]{}, 109));
                activity.startActivity(i);
                // Blocks the running thread for 500 ms, only when startActivity did not throw. Any
                // exception here is printed and the payment continues.
                Thread.sleep(500L);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        MiCommplatform miCommplatform = MiCommplatform.getInstance();
        try {
            // An invalid MiBuyInfo never reaches the service, and the flow ends with -18003.
            if (!buyInfo.isValid()) {
                miCommplatform.setTouch(false);
                SDKPaymentUtil.clearPayState();
                listener.finishPayProcess(-18003);
                return;
            }
            // Any non-zero connection state ends the flow with -18003 before the service is
            // called.
            int ret = SDKConnection.getConnectionState();
            if (ret != 0) {
                miCommplatform.setTouch(false);
                SDKPaymentUtil.clearPayState();
                listener.finishPayProcess(-18003);
                return;
            }
            int result = SDKConnection.getService().miUniPay(buyInfo, miCommplatform.getVersion(), null);
            // Touch is reset as soon as the service returns, before any branch on the result.
            miCommplatform.setTouch(false);
            // -18008 is never passed to the listener as is. It shows a toast through sendToastMsg
            // and reports -18003 instead.
            if (result != -18008) {
                // When checkUserChanged returns true, run returns without finishing the listener
                // or sending the result log.
                if (miCommplatform.checkUserChanged(activity, result)) {
                    return;
                }
                // Only 0 counts as success here. Any other value, for example -18003, clears
                // payment state and is still passed to the listener unchanged.
                if (result == 0) {
                    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(153).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 209)).build());
                    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder()
                            .num(3091)
                            .eventType(HexDecryptUtils.decrypt(new byte[]{}, 180))
                            .build());
                    SDKAccountUtil.afterPaySuccess(activity);
                } else {
                    SDKPaymentUtil.clearPayState();
                }
                listener.finishPayProcess(result);
                // The log goes out after the listener has been finished, with the same result
                // value appended.
                miCommplatform.sendLogToSDKSerivce(HexDecryptUtils.decrypt(new byte[]{}, 169) + result);
            } else {
                miCommplatform.sendToastMsg();
                SDKPaymentUtil.clearPayState();
                listener.finishPayProcess(-18003);
            }
        } catch (Exception e) {
            miCommplatform.sendLogToSDKSerivce(HexDecryptUtils.decrypt(new byte[]{}, 23) + e.toString());
            e.printStackTrace();
            // The recovery calls sit in their own try, so a failure in them is only printed and
            // cannot leave run().
            try {
                miCommplatform.setTouch(false);
                SDKPaymentUtil.clearPayState();
                listener.finishPayProcess(-18003);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } finally {
            // Runs on every exit, including the early returns, so touch ends false even if an
            // earlier setTouch call was skipped.
            miCommplatform.setTouch(false);
        }
    }
}
