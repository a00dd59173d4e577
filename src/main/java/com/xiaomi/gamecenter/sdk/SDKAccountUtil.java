/*
 * Shared account state and helpers: the last synced uid, the time of the last login, a retry that
 * clears the in-progress guard and starts login again, and a statistics event sent after payment.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

/**
 * 账号状态：最近登录的账号（插件登录页用它自动登录），登录成功、重试与支付成功后的处理。
 */
public final class SDKAccountUtil {
    public static volatile String accountInfo;
    public static volatile long lastLoginTime;

    private SDKAccountUtil() {
    }

    public static void onLoginSuccess() {
        lastLoginTime = System.currentTimeMillis();
    }

    public static void retryLogin(Activity activity, OnLoginProcessListener listener, LoginType loginType, String extra) {
        // touch must be cleared first, since miLogin answers CODE_EXECUTING while it is set.
        MiCommplatform.getInstance().setTouch(false);
        MiCommplatform.getInstance().miLogin(activity, listener, extra);
    }

    public static void afterPaySuccess(Activity activity) {
        // The event carries the account uid from getFuidFromService, which is null when no account
        // is set.
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3092)
                .step(MiCommplatform.getInstance().getFuidFromService()).build());
    }
}
