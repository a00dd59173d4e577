/*
 * Requests the reward status for an account and app version, parses the reply as JSON and reports
 * to the RewardListener, tracking each outcome as a numbered statistics event. Code 200 calls
 * onSuccess with the reward id, data and rewarded flag, tracked as event 2051. Any other code
 * calls onError with that code, tracked as event 2052. An exception while parsing or reporting
 * calls onError(-1), tracked as event 2053.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.pm.PackageInfo;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.protocol.MessageFactory;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import org.json.JSONObject;

public class RewardQueryTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PackageInfo packageInfo;
    public final MiCommplatform commplatform;
    public final String accountId;
    public final RewardListener rewardListener;

    public RewardQueryTask(MiCommplatform commplatform, String accountId, PackageInfo packageInfo, RewardListener rewardListener) {
        this.commplatform = commplatform;
        this.accountId = accountId;
        this.packageInfo = packageInfo;
        this.rewardListener = rewardListener;
    }

    @Override
    public void run() {
        // Hands the call over to a hot-fix patch when one is installed
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 182, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The request is made before the try, so an exception thrown by requestReward itself is
        // not handled here and no listener method is called.
        String msgReqReward = MessageFactory.requestReward(MiCommplatform.sApplication, MiCommplatform.appInfo.getAppId(), this.accountId, this.packageInfo.versionCode, this.packageInfo.versionName);
        try {
            JSONObject response = new JSONObject(msgReqReward);
            // optInt gives 0 when the field is missing. Since 0 is not 200, that case takes the
            // error path and calls onError(0).
            int code = response.optInt(HexDecryptUtils.decrypt(new byte[]{}, 192));
            String rewardId = response.optString(HexDecryptUtils.decrypt(new byte[]{}, 63));
            String rewardData = response.optString(HexDecryptUtils.decrypt(new byte[]{}, 137));
            // A missing flag reads as false. Its value becomes the step of the success event, for
            // example "true".
            boolean rewarded = response.optBoolean(HexDecryptUtils.decrypt(new byte[]{}, 50), false);
            if (200 == code) {
                OneTrackNumBean bean = new OneTrackNumBean.Builder().num(2051).step(String.valueOf(rewarded)).build();
                DataCollectFactory.getInstance().trackNum(bean);
                // This call is inside the try, so if the listener throws, the catch also calls
                // onError(-1) after onSuccess.
                this.rewardListener.onSuccess(rewardId, rewardData, rewarded);
                return;
            }
            OneTrackNumBean bean = new OneTrackNumBean.Builder().num(2052).step(String.valueOf(code)).build();
            DataCollectFactory.getInstance().trackNum(bean);
            this.rewardListener.onError(code);
        } catch (Exception e) {
            // The exception message, which can be null, becomes the step of event 2053. The
            // listener only receives -1.
            OneTrackNumBean bean = new OneTrackNumBean.Builder().num(2053).step(e.getMessage()).build();
            DataCollectFactory.getInstance().trackNum(bean);
            this.rewardListener.onError(-1);
            e.printStackTrace();
        }
    }
}
