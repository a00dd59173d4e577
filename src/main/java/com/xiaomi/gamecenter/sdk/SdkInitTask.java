/*
 * Sends the init request for the app. On code 200 it saves the returned config, hands one response
 * field to FloatDataManager, starts Hy when HyUtils reports it enabled, and handles a crash
 * notice. On code 1549 it posts InitFailToastTask to the main handler. Other codes do nothing
 * beyond the debug log. Any Exception in these steps, such as a failed request or unparsable
 * response, is caught and logged under the platform tag.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.ReqSdkInit;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatDataManager;
import com.xiaomi.gamecenter.sdk.utils.AsyncInitUtils;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class SdkInitTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final Context context;
    public final MiAppInfo appInfo;

    public SdkInitTask(MiCommplatform miCommplatform, MiAppInfo miAppInfo, Context context) {
        this.commplatform = miCommplatform;
        this.appInfo = miAppInfo;
        this.context = context;
    }

    @Override
    public void run() {
        // Hands the call over to a hot-fix patch when one is installed
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 189, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            MiAppEntry miAppEntry = new MiAppEntry(this.appInfo);
            JSONObject response = new ReqSdkInit(this.context, miAppEntry).execute();
            SdkInitResult sdkInitResult = new SdkInitResult(response);
            Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 180) + response.toString());
            // Only 200 counts as success. The code comes from SdkInitResult rather than being read
            // from the JSON here.
            if (sdkInitResult.getCode() == 200) {
                AsyncInitUtils.saveInitConfig(response, this.appInfo);
                FloatDataManager.getInstance().setConfig(response.optString(HexDecryptUtils.decrypt(new byte[]{}, 143)));
                if (HyUtils.isHyEnabled(MiCommplatform.sApplication)) {
                    this.commplatform.initHy();
                }
                SdkInitResult.CrashNotice notice = sdkInitResult.getCrashNotice();
                // Only a notice with status 1 is stored in MiCommplatform.crashNotice and tracked
                // as event 4160. Any other notice leaves an earlier stored notice unchanged.
                if (notice != null && notice.getStatus() == 1) {
                    Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 74));
                    MiCommplatform.crashNotice = notice;
                    OneTrackNumBean bean = new OneTrackNumBean.Builder().num(4160).build();
                    DataCollectFactory.getInstance().trackNum(bean);
                    Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 28) + MiCommplatform.foregroundActivity);
                    WeakReference<Activity> foregroundActivity = MiCommplatform.foregroundActivity;
                    // The notice is shown right away only while a foreground activity is still
                    // referenced. Otherwise it is only kept in crashNotice.
                    if (foregroundActivity != null && foregroundActivity.get() != null) {
                        MiCommplatform.showCrashNotice(MiCommplatform.foregroundActivity.get(), notice);
                    }
                }
                Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 232));
            } else if (sdkInitResult.getCode() == 1549) {
                Handler handler = MiCommplatform.MainHandler;
                // If MainHandler is null, the failure toast is skipped without any log.
                if (handler != null) {
                    // Posting makes the toast run on the handler's thread, wherever this task
                    // itself runs.
                    handler.post(new InitFailToastTask(this));
                }
            }
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 219) + Logger.getStackTraceString(e));
        }
    }
}
