/*
 * Runs one login attempt by starting the login action and blocking the current thread until its
 * callback releases a shared lock. The result is then read back from the action's bundle. A
 * missing account with result code -15, -16 or -17 starts a fresh login through MiCommplatform and
 * returns. Other outcomes record tracking events and update the global logged-in flag. They then
 * report the code and account to the listener.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.ActionTransferUtils;
import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;
import com.xiaomi.gamecenter.sdk.ui.MiClassKey;
import com.xiaomi.gamecenter.sdk.ui.VerifyStateCache;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatDataManager;

/**
 * 处理登录流程并回调登录结果。
 */
public class LoginResultHandler implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final boolean autoLogin;
    public final OnLoginProcessListener loginListener;

    public LoginResultHandler(boolean autoLogin, Activity activity, OnLoginProcessListener loginListener) {
        this.autoLogin = autoLogin;
        this.activity = activity;
        this.loginListener = loginListener;
    }

    @Override
    public void run() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 265, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Cleared before the flow starts, so anything reading the flag while the login is pending
        // sees a logged-out state.
        MiCommplatform.IS_LOGGED_IN = false;
        // A zero-length array used only as the monitor shared with LoginActionCallback.
        final byte[] lock = new byte[0];
        final ActionTransfor.DataAction pluginAction = new ActionTransfor.DataAction();
        pluginAction.bundle.putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 163), autoLogin);
        pluginAction.bundle.putString(HexDecryptUtils.decrypt(new byte[]{}, 217), SDKAccountUtil.accountInfo);
        Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 168), Base64DecryptUtils.decrypt(new byte[]{}, 189));
        // Paired with markNotVerified after the wait, so the LOGIN key is marked only while this
        // thread is blocked.
        VerifyStateCache.markVerified(MiClassKey.LOGIN);
        // 阻塞等待回调唤醒 lock
        synchronized (lock) {
            // startAction runs while this thread holds the lock's monitor. A notifier must take
            // that monitor, which wait() releases only once this thread is waiting, so a wake-up
            // cannot be lost between startAction and wait. An interrupt or other exception also
            // ends the wait and falls through to reading the bundle.
            ActionTransferUtils.startAction(activity, MiClassKey.LOGIN, pluginAction, new LoginActionCallback(this, pluginAction, lock), true);
            try {
                lock.wait();
            } catch (Exception e) {
            }
        }
        VerifyStateCache.markNotVerified(MiClassKey.LOGIN);
        MiAccountInfo miAccountInfo = pluginAction.bundle.getParcelable(Base64DecryptUtils.decrypt(new byte[]{}, 234));
        // getInt returns 0 when the step key is absent.
        int iStep = pluginAction.bundle.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 154));
        if (miAccountInfo == null) {
            // Codes -15, -16 and -17 restart login with the stored static activity and listener,
            // passing a decoded string, another decoded string or null respectively. They return
            // before loginListener is called, so this handler reports nothing for that attempt.
            if (pluginAction.resultCode == -15) {
                MiCommplatform.getInstance().setTouch(false);
                MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, Base64DecryptUtils.decrypt(new byte[]{}, 219));
                return;
            } else if (pluginAction.resultCode == -16) {
                MiCommplatform.getInstance().setTouch(false);
                MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, Base64DecryptUtils.decrypt(new byte[]{}, 34));
                return;
            } else if (pluginAction.resultCode == -17) {
                MiCommplatform.getInstance().setTouch(false);
                MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, null);
                return;
            } else {
                // Any other code without an account records event 2047 and falls through to the
                // final report with a null account.
                OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(2047).build();
                DataCollectFactory.getInstance().trackNum(numBean);
            }
        } else {
            if (pluginAction.resultCode == 0) {
                try {
                    Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 222), Base64DecryptUtils.decrypt(new byte[]{}, 134) + activity.getPackageName() + Base64DecryptUtils.decrypt(new byte[]{}, 61) + pluginAction.resultCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On success the bundle's step is sent with event 20 before events 2045 and 2100.
                // After that the account is stored and the float manager is notified.
                OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(20).step(String.valueOf(iStep)).build();
                DataCollectFactory.getInstance().trackNum(numBean);

                OneTrackNumBean numBean2 = new OneTrackNumBean.Builder().num(2045).build();
                DataCollectFactory.getInstance().trackNum(numBean2);

                OneTrackNumBean numBean3 = new OneTrackNumBean.Builder().num(2100).build();
                DataCollectFactory.getInstance().trackNum(numBean3);

                MiCommplatform.getInstance().getMiAppInfo().setAccount(miAccountInfo);
                FloatDataManager.getInstance().setUserLevelAndVipInfo(null); // 清空缓存的等级与会员信息
                MiCommplatform.IS_LOGGED_IN = true;
                MiFloatManager.getInstance().onLoginSuccess();
            } else if (pluginAction.resultCode == -12) {
                // An account with code -12 records event 10. Any other non-zero code records 2046,
                // and the account is still passed to the listener.
                OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(10).build();
                DataCollectFactory.getInstance().trackNum(numBean);
            } else {
                OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(2046).build();
                DataCollectFactory.getInstance().trackNum(numBean);
            }
        }
        // Example: account present with code -12 gives IS_LOGGED_IN false, because only code 0
        // sets it true; the listener then receives -12 and the account.
        MiCommplatform.getInstance().setTouch(false);
        if (miAccountInfo == null) {
            MiCommplatform.IS_LOGGED_IN = false;
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 245), HexDecryptUtils.decrypt(new byte[]{}, 88));
        } else {
            MiCommplatform.IS_LOGGED_IN = pluginAction.resultCode == 0;
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 78), HexDecryptUtils.decrypt(new byte[]{}, 40));
        }
        // Reached on every path except the three early restarts, with the raw result code and a
        // possibly null account.
        loginListener.finishLoginProcess(pluginAction.resultCode, miAccountInfo);
    }
}
