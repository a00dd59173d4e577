/*
 * Fetches fault-notice information for the configured app on whatever thread runs it, then routes
 * the result. If the result is missing or has a non-zero status, it falls back to requesting
 * ordinary notices through NoticeManager with a FaultNoticeRequestListener. If the status is zero,
 * it opens ViewFaultNoticeActivity with the fault info and the app entry as extras. Any exception
 * from the request, logging or activity launch is caught and logged, so run never propagates it.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.NoticeManager;
import com.xiaomi.gamecenter.sdk.protocol.login.FaultInfo;
import com.xiaomi.gamecenter.sdk.protocol.login.MessageRequest_GetFaultNotice;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.fault.ViewFaultNoticeActivity;

public class FaultNoticeTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiAppInfo appInfo;
    public final MiCommplatform commplatform;

    public FaultNoticeTask(MiCommplatform miCommplatform, MiAppInfo miAppInfo) {
        this.commplatform = miCommplatform;
        this.appInfo = miAppInfo;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 211, new Class[0], Void.TYPE).isSupported) {
            try {
                // One entry object is used both for the request and as an extra for the activity,
                // so both see the same app data.
                MiAppEntry miAppEntry = new MiAppEntry(this.appInfo);
                FaultInfo faultInfo = new MessageRequest_GetFaultNotice(MiCommplatform.getApplicationContext(), miAppEntry).request();
                Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 59) + faultInfo);
                // Null and every status other than zero take the fallback path, and nothing more
                // happens in this method. Only status zero shows the fault screen.
                if (faultInfo == null || faultInfo.getStatus() != 0) {
                    NoticeManager.getInstance().requestNotice(MiCommplatform.sApplication, new FaultNoticeRequestListener(this));
                    return;
                }
                // The intent is built from MiAntiSDK's context, while the request above used
                // MiCommplatform's application context.
                Intent intent = new Intent(MiAntiSDK.getContext(), ViewFaultNoticeActivity.class);
                intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 98), faultInfo);
                intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 187), miAppEntry);
                MiAntiSDK.getContext().startActivity(intent);
            } catch (Exception e) {
                Logger.e(MiCommplatform.TAG, e.getMessage());
            }
        }
    }
}
