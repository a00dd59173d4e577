package com.xiaomi.ad.common.onetrack;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;

import java.util.Map;

import Scheduler.core.settings.flags.DebugFlags;

public class OneTrackManager {
    //region Fields
    public static volatile OneTrackManager instance;
    public OneTrack oneTrack;
    //endregion

    //region Central Getter

    public static OneTrackManager getInstance() {
        if (instance == null) {
            synchronized (OneTrackManager.class) {
                if (instance == null) {
                    instance = new OneTrackManager();
                }
            }
        }
        return instance;
    }
    //endregion

    //region init

    /**
     * 初始化 OneTrack 实例
     *
     * @param context Context
     */
    public void init(Context context) {
        // 设置是否使用网络
        OneTrack.setAccessNetworkEnable(context.getApplicationContext(), true);

        Configuration configuration = new Configuration.Builder()
                .setExceptionCatcherEnable(true)
                .setMode(OneTrack.Mode.SDK)
                .setChannel(Base64DecryptUtils.decrypt(new byte[]{}, 98))
                .setAutoTrackActivityAction(false)
                .setAppId(HexDecryptUtils.decrypt(new byte[]{}, 1))
                .build();

        // create instance
        oneTrack = OneTrack.createInstance(context.getApplicationContext(), configuration);

        // 用户授权
        oneTrack.setCustomPrivacyPolicyAccepted(true);

        // debug log flag
        OneTrack.setDebugMode(DebugFlags.getInstance().debug);
        // enable sdk
        OneTrack.setDisable(false);

        // turn off test mode
        OneTrack.setTestMode(false);

        MLog.i(HexDecryptUtils.decrypt(new byte[]{}, 222), HexDecryptUtils.decrypt(new byte[]{}, 97));
    }
    //endregion

    //region trackEvent
    public void trackEvent(String eventName, Map<String, Object> params) {
        oneTrack.track(eventName, params);
        String logInfo = HexDecryptUtils.decrypt(new byte[]{}, 255) + eventName;
        MLog.i(Base64DecryptUtils.decrypt(new byte[]{}, 117), logInfo);
    }
    //endregion
}
