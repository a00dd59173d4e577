/*
 * Runs one login attempt against the game-center service and reports the outcome to an
 * OnLoginProcessListener. It clears the logged-in flag, connects to the service and, holding
 * MiCommplatform.serviceLock, calls miLogin with a Bundle holding the login type and optional
 * extra. The result code then picks a branch. A null result, a connect failure or -18008 ends with
 * -102. Code 0 records statistics and the fuid, stores account data and marks the user as logged
 * in. -116 reports the account MiCommplatform already holds. Exceptions either end with -102 or,
 * when the service is missing, wait for window focus and retry through SDKAccountUtil.retryLogin.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.anti.AntiCheatManager;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatDataManager;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

public class LoginTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;

    public final OnLoginProcessListener listener;

    public final LoginType loginType;

    public final String extra;


    /**
     * extra may be null or empty, and in that case it is left out of the request bundle.
     */
    public LoginTask(Activity activity, OnLoginProcessListener listener, LoginType loginType, String extra) {
        this.activity = activity;
        this.listener = listener;
        this.loginType = loginType;
        this.extra = extra;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 267, new Class[0], Void.TYPE).a) {
            return;
        }
        try {
            Logger.d(Logger.DEF_TAG, Base64DecryptUtils.decrypt(new byte[]{55, 90, 110, 52, 105, 118, 55, 101, 115, 116, 50, 54, 48, 55, 50, 100, 47, 52, 97, 109, 49, 98, 68, 67, 116, 78, 50, 43, 50, 119, 61, 61, 10}, 158));
            // Cleared first so that every path except the full success branch further down leaves
            // the flag false.
            MiCommplatform.IS_LOGGED_IN = false;

            OSUtils.ROM rom = OSUtils.getRom();
            // The activity launch only happens when the ROM name matches neither of the two names,
            // ignoring case. Errors from the launch or the 500 ms sleep are printed and swallowed,
            // so the login goes on.
            if (!Base64DecryptUtils.decrypt(new byte[]{}, 58).equalsIgnoreCase(rom.name()) && !HexDecryptUtils.decrypt(new byte[]{}, 206).equalsIgnoreCase(rom.name())) {

                Intent intent = new Intent();
                ComponentName comp = new ComponentName(AppInfoHelper.packageName, Base64DecryptUtils.decrypt(new byte[]{}, 95));

                try {
                    intent.setComponent(comp);
                    intent.setAction(Base64DecryptUtils.decrypt(new byte[]{}, 82));
                    activity.startActivity(intent);

                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Any non-zero return ends the attempt before miLogin. It is tracked as 4010 and
            // reported as -102 with no account.
            if (SDKConnection.connectService() != 0) {
                MiCommplatform.getInstance().setTouch(false);

                OneTrackNumBean bean = new OneTrackNumBean.Builder().num(4010).build();
                DataCollectFactory.getInstance().trackNum(bean);

                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
                return;
            }

            OneTrackNumBean bean = new OneTrackNumBean.Builder().num(2011).build();
            DataCollectFactory.getInstance().trackNum(bean);
            Bundle bundle = new Bundle();
            bundle.putString(HexDecryptUtils.decrypt(new byte[]{}, 210), loginType.toString());
            // An empty extra is treated the same as null, so the key is simply absent.
            if (!TextUtils.isEmpty(extra)) {
                bundle.putString(HexDecryptUtils.decrypt(new byte[]{}, 250), extra);
            }
            bundle.putString(HexDecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 104));

            LoginResult result;
            MiAccountInfo accountInfo = null;
            // miLogin runs while holding serviceLock, so other code synchronized on that lock
            // cannot run at the same time. The account is written to MiAppInfo inside the lock
            // only when the result is non-null, the code is not -116 and the account is non-null.
            synchronized (MiCommplatform.serviceLock) {
                Logger.e(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 234));
                result = SDKConnection.getService().miLogin(MiCommplatform.getInstance().getVersion(), null, bundle);
                Logger.e(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 248));
                if (result != null && result.getErrcode() != -116) {
                    accountInfo = result.getAccount();
                    if (accountInfo != null) {
                        MiCommplatform.getInstance().getMiAppInfo().setAccount(accountInfo);
                    }
                }
            }
            // The result is handed to FloatDataManager before the null check, so a null result is
            // stored there too.
            Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 219) + result);
            FloatDataManager.getInstance().setLoginResult(result);
            bean = new OneTrackNumBean.Builder().num(2012).build();
            DataCollectFactory.getInstance().trackNum(bean);
            MiCommplatform.getInstance().setTouch(false);

            // A null result from the service is reported as -102 and tracked as 4012.
            if (result == null) {
                bean = new OneTrackNumBean.Builder().num(4012).build();
                DataCollectFactory.getInstance().trackNum(bean);

                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
                return;
            }

            // This code shows a toast first, and the listener still receives -102 rather than
            // -18008.
            if (result.getErrcode() == -18008) {
                MiCommplatform.getInstance().sendToastMsg();
                bean = new OneTrackNumBean.Builder().num(4011).build();
                DataCollectFactory.getInstance().trackNum(bean);

                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
                return;
            }

            // The fuid is parsed as a long. For example, "12345" becomes 12345, while "abc" throws
            // NumberFormatException and falls back to 0. An empty or null fuid also gives 0.
            if (result.getErrcode() == 0) {
                bean = new OneTrackNumBean.Builder().num(20).step(result.getAccount().getUid()).build();
                DataCollectFactory.getInstance().trackNum(bean);
                bean = new OneTrackNumBean.Builder().num(2100).step(result.getAccount().getUid()).build();
                DataCollectFactory.getInstance().trackNum(bean);
                String fuid = MiCommplatform.getInstance().getFuidFromService();
                AntiCheatManager.getInstance().onLoginSuccess();
                DataCollectFactory.getInstance().updateFuid(fuid);
                if (!TextUtils.isEmpty(fuid)) {
                    try {
                        GeneralStatInfo.setFuid(Long.parseLong(fuid));
                    } catch (Exception ignored) {
                        GeneralStatInfo.setFuid(0L);
                    }
                } else {
                    GeneralStatInfo.setFuid(0L);
                }
            } else {
                bean = new OneTrackNumBean.Builder().num(4012).build();
                DataCollectFactory.getInstance().trackNum(bean);
                MiFloatManager.getInstance().onLoginFailed();
            }

            if (result.getErrcode() != -116) {
                // Both checks are needed because accountInfo is only set inside the lock and stays
                // null when the service returned no account.
                if (accountInfo != null && result.getErrcode() == 0) {
                    FloatDataManager.getInstance().setUserLevelAndVipInfo(null);

                    MilinkAccountProps milinkAccountProps = MiCommplatform.getInstance().getMilinkAccountProps();
                    if (milinkAccountProps != null) {
                        FloatDataManager.getInstance().setMilinkAccountProps(milinkAccountProps);
                    }

                    // The account sync is submitted to an executor, so this thread does not wait
                    // for it. This is the only place IS_LOGGED_IN becomes true.
                    HyUtils.getExecutor().submit(new AccountInfoSyncTask(this, accountInfo));
                    SDKConnection.getInstance().onLoginSuccess();
                    SDKAccountUtil.onLoginSuccess();
                    MiCommplatform.IS_LOGGED_IN = true;
                    MiFloatManager.getInstance().onLoginSuccess();
                }
                Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 151), Base64DecryptUtils.decrypt(new byte[]{}, 250) + result.getErrcode() + HexDecryptUtils.decrypt(new byte[]{}, 110) + (result.getAccount() == null));
                // The listener receives the service's own code and account. For example, 0 comes
                // with the account, and 5 comes with whatever account the result holds.
                listener.finishLoginProcess(result.getErrcode(), result.getAccount());
            } else {
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 168), HexDecryptUtils.decrypt(new byte[]{}, 205) + result.getErrcode() + Base64DecryptUtils.decrypt(new byte[]{}, 137) + (MiCommplatform.getInstance().getMiAccountInfo() == null));
                // For -116 the result's account is ignored, and the listener gets the account
                // MiCommplatform already holds, which may be null.
                listener.finishLoginProcess(result.getErrcode(), MiCommplatform.getInstance().getMiAccountInfo());
            }
        } catch (Exception e) {
            Logger.e(Logger.getStackTraceString(e));

            MiCommplatform.getInstance().setTouch(false);
            // When the service exists, the exception is treated as a plain failure: it is tracked
            // as 4013 with the stack trace and reported as -102.
            if (MiCommplatform.isSdkServiceExist(activity)){
                OneTrackNumBean bean = new OneTrackNumBean.Builder().num(4013).exStack(Logger.getStackTraceString(e)).build();
                DataCollectFactory.getInstance().trackNum(bean);
                listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
            }else {
                try {
                    // wait until the activity has window focus again (or is gone) before checking the service; an interrupt ends the login
                    while (!activity.hasWindowFocus() && !activity.isFinishing() && !activity.isDestroyed()) {
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e1) {
                            // The rethrown interrupt lands in the catch below, which reports -102.
                            throw e1;
                        }
                    }
                    // When the service has appeared by now, the same activity, listener, type and
                    // extra are passed to retryLogin. The listener is not called here, so the
                    // retry is left to report.
                    if (MiCommplatform.isSdkServiceExist(activity)){
                        OneTrackNumBean bean = new OneTrackNumBean.Builder().num(2010).build();
                        DataCollectFactory.getInstance().trackNum(bean);
                        SDKAccountUtil.retryLogin(activity, listener, loginType, extra);
                    }else {
                        // When the service is still absent after the wait, this is tracked as 4014
                        // and reported as -102.
                        OneTrackNumBean bean = new OneTrackNumBean.Builder().num(4014).build();
                        DataCollectFactory.getInstance().trackNum(bean);
                        listener.finishLoginProcess(-102, null);
                        MiFloatManager.getInstance().onLoginFailed();
                    }
                } catch (Exception e1) {
                    listener.finishLoginProcess(-102, null);
                    MiFloatManager.getInstance().onLoginFailed();
                    e1.printStackTrace();
                }
            }
        } finally {
            // Runs on every path, including the early returns, even though several branches
            // already reset touch themselves.
            MiCommplatform.getInstance().setTouch(false);
        }
    }
}
