/*
 * Singleton front of the client. Init fills the static shared state (application, app info,
 * main-thread handler), wires the connection, notice, float window and lifecycle listeners, and
 * queues the init and fault-notice tasks on the shared executor. Login and pay share the touch
 * flag as one in-progress guard: a call made while it is set is answered at once with
 * CODE_EXECUTING. Exit posts a dialog to the main thread, and finishExit hands the answer to the
 * stored listener. Init must run before the other calls, since they rely on MainHandler, appInfo
 * and sApplication.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.NoticeManager;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.MiClassKey;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.utils.ReportData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 平台客户端的中心：初始化、登录、支付、实名、退出与奖励查询；结果经各回调返回（在后台线程上）。
 */
public class MiCommplatform {
    public static final String TAG = "MiCommplatform";
    /** 传给平台服务的客户端版本号 */
    public static final int SDK_VERSION_CODE = 3000000;
    /** 登录或支付已在进行中 */
    public static final int CODE_EXECUTING = -18006;
    /** 平台服务回答：账号已切换 */
    public static final int CODE_USER_CHANGED = -18007;
    /**
     * Exit answers passed to OnExitListner.onExit and to finishExit.
     */
    public static final int EXIT_CONFIRMED = 10001;
    public static final int EXIT_CANCELED = 10002;

    /**
     * Read across threads; checkUserChanged clears it when the service reports a switched account.
     */
    public static volatile boolean IS_LOGGED_IN = false;
    public static Application sApplication;
    /**
     * Weak, so a finished activity can be collected; sendToastMsg skips the toast once it is gone.
     */
    public static WeakReference<Activity> foregroundActivity;
    public static SdkInitResult.CrashNotice crashNotice;
    public static OnLoginProcessListener sOnLoginProcessListener;
    public static Activity sLoginActivity;
    public static final Object serviceLock = new Object();
    /**
     * Created by Init; any post to it before Init throws NullPointerException.
     */
    public static Handler MainHandler;
    public static MiAppInfo appInfo;

    private static MiCommplatform instance;
    /**
     * In-progress guard shared by login and pay; it is volatile so executor threads see resets
     * made elsewhere.
     */
    private volatile boolean touch;
    private volatile OnExitListner exitListener;
    public volatile boolean hyInited;

    private MiCommplatform() {
    }

    /**
     * Synchronized so two threads calling first at once still get one instance.
     */
    public static synchronized MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public static Context getApplicationContext() {
        return sApplication;
    }

    /**
     * 初始化（同一 Application 再次初始化时不重复注册生命周期观察）：设备与应用信息、统计、连接回调、公告、浮窗、生命周期观察，然后在后台请求初始化配置与故障公告。
     */
    public static void Init(Application application, MiAppInfo miAppInfo, OnInitProcessListener listener) {
        MiCommplatform platform = getInstance();
        // Compared by identity. A repeated Init with the same Application skips the one-time steps
        // below, which would otherwise register a second lifecycle callback and double every
        // event.
        boolean firstInit = sApplication != application;
        sApplication = application;
        appInfo = miAppInfo;
        MainHandler = new Handler(Looper.getMainLooper());
        // A device-info failure is only logged, so init goes on.
        try {
            AppInfoHelper.init(application);
        } catch (RuntimeException e) {
            Logger.e(TAG, "device info: " + e);
        }
        ReportData.init(application, miAppInfo.getAppId(), String.valueOf(SDK_VERSION_CODE),
                String.valueOf(AppInfoHelper.getHostVersionCode(application)), AppInfoHelper.getAppVersionName(application));
        if (firstInit) {
            // Runs only for a new Application, like the lifecycle registration below.
            MiAntiSDK.init(application);
        }
        TimeoutDialogManager.getInstance().setContext(application);
        SDKConnection.getInstance().init(application, miAppInfo, TimeoutDialogManager.getInstance());
        NoticeManager.getInstance().setNoticeEventListener(new NoticeTrackListener(platform));
        MiFloatManager.getInstance().init(application);
        MiMsgManager.getInstance().setListener(new MiFloatEventListener(platform, application));
        if (firstInit) {
            application.registerActivityLifecycleCallbacks(new LifecycleCallbacks(new LifecycleListener(platform)));
        }
        AppExecutors.getInstance().getExecutor().execute(new SdkInitTask(platform, miAppInfo, application));
        // The init listener is answered right after these are queued, with an empty denied list
        // and code 0, without waiting for the tasks.
        AppExecutors.getInstance().getExecutor().execute(new FaultNoticeTask(platform, miAppInfo));
        (listener != null ? listener : new InitProcessLogger(null)).finishInitProcess(new ArrayList<String>(), 0);
    }

    public static boolean isSdkServiceExist(Context context) {
        // The service counts as present when the package named by AppInfoHelper.packageName
        // reports a version code above zero.
        return AppInfoHelper.getPackageVersionCode(context, AppInfoHelper.packageName) > 0;
    }

    public static void showCrashNotice(Activity activity, SdkInitResult.CrashNotice notice) {
        startInterceptActivity(activity, ForceInterceptActivity.class, notice);
    }

    /** 打开强制停留页（故障公告），游戏不能继续 */
    public static void startInterceptActivity(Activity activity, Class<?> cls, SdkInitResult.CrashNotice notice) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(ForceInterceptActivity.EXTRA_NOTICE, notice);
        activity.startActivity(intent);
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        miLogin(activity, listener, null);
    }

    /** 登录：有平台服务时经服务登录，否则经插件登录页；结果回到 finishLoginProcess */
    public void miLogin(Activity activity, OnLoginProcessListener listener, String extra) {
        // Example: a second miLogin made while the first is running sees touch set and gets
        // CODE_EXECUTING with a null account. The stored activity and listener are left unchanged.
        if (touch) {
            listener.finishLoginProcess(CODE_EXECUTING, null);
            return;
        }
        // Set before the task is queued so the guard holds while the background work runs;
        // retryLogin and clearPayState reset it.
        setTouch(true);
        sLoginActivity = activity;
        sOnLoginProcessListener = listener;
        if (isSdkServiceExist(activity)) {
            // With no extra, login tries automatic sign-in first; an extra forces manual account
            // choice.
            LoginType type = extra == null ? LoginType.AutoFirst : LoginType.Manual;
            AppExecutors.getInstance().getExecutor().execute(new LoginTask(activity, listener, type, extra));
        } else {
            // Without the service, the handler gets true when extra is null.
            AppExecutors.getInstance().getExecutor().execute(new LoginResultHandler(extra == null, activity, listener));
        }
    }

    /** 支付：有平台服务时经服务支付，否则经插件支付页（先实名，再限额，再计费）；结果回到 finishPayProcess（0 为已支付） */
    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        if (touch) {
            listener.finishPayProcess(CODE_EXECUTING);
            return;
        }
        setTouch(true);
        // Recorded before either path, so checkUserChanged can find the listener of the current
        // payment.
        SDKPaymentUtil.startPay(listener);
        if (isSdkServiceExist(activity)) {
            AppExecutors.getInstance().getExecutor().execute(new PayTaskRunnable(activity, buyInfo, listener));
            return;
        }
        MiAccountInfo account = getMiAccountInfo();
        // The nanoTime suffix keeps keys distinct between calls, so the pay page finds this call's
        // handler by the key in its intent.
        String callKey = MiClassKey.PAY + System.nanoTime();
        // With no account, the handler gets a null uid instead of failing.
        CallModel.put(callKey, new PayResultHandler(account == null ? null : account.getUid(), activity, listener));
        Intent intent = new Intent(activity, PayListActivity.class);
        intent.putExtra(PayListActivity.EXTRA_CALL_KEY, callKey);
        intent.putExtra(PayListActivity.EXTRA_BUY_INFO, buyInfo);
        activity.startActivity(intent);
    }

    /** 实名认证：阻塞查询放在后台线程，结果在主线程回调 */
    public void realNameVerify(OnRealNameVerifyProcessListener listener) {
        AppExecutors.getInstance().getExecutor().execute(new RealNameTask(this, listener));
    }

    /** 退出：弹出退出确认框，确认或取消经 OnExitListner 返回 */
    public void miAppExit(Activity activity, OnExitListner listener) {
        this.exitListener = listener;
        // Posted so the dialog is built on the main thread whatever thread calls this. A second
        // miAppExit made before an answer replaces the stored listener.
        MainHandler.post(new ExitDialogRunner(this, new ExitConfirmDialogTask(this, activity)));
    }

    void finishExit(int code) {
        // Read once and cleared before use, so a second finishExit for the same dialog finds no
        // listener.
        OnExitListner listener = exitListener;
        exitListener = null;
        if (code == EXIT_CONFIRMED) {
            // On confirm, the exit steps run and the service disconnect is queued before the
            // listener hears onExit.
            new LifecycleListener(this).onAppExit();
            AppExecutors.getInstance().getExecutor().execute(new ServiceDisconnectTask(this));
        }
        if (listener != null) {
            listener.onExit(code);
        }
    }

    public void requestReward(String accountId, RewardListener listener) {
        // Flags 0 ask only for basic package info about this app, which goes to the reward query.
        PackageInfo packageInfo = AppInfoHelper.getPackageInfo(sApplication, sApplication.getPackageName(), 0);
        AppExecutors.getInstance().getExecutor().execute(new RewardQueryTask(this, accountId, packageInfo, listener));
    }

    public MiAppInfo getMiAppInfo() {
        return appInfo;
    }

    public MiAccountInfo getMiAccountInfo() {
        // Returns null both before Init and when no account is set.
        return appInfo == null ? null : appInfo.getAccount();
    }

    public int getVersion() {
        return SDK_VERSION_CODE;
    }

    public String getFuidFromService() {
        MiAccountInfo account = getMiAccountInfo();
        return account == null ? null : account.getUid();
    }

    public MilinkAccountProps getMilinkAccountProps() {
        return null;
    }

    public void sendToastMsg() {
        // No toast is posted when no foreground activity is recorded or it has been collected.
        Activity activity = foregroundActivity == null ? null : foregroundActivity.get();
        if (activity != null) {
            MainHandler.post(new ToastRunnable(activity));
        }
    }

    public void sendLogToSDKSerivce(String message) {
        Logger.d(TAG, message);
    }

    /** 服务回答账号已切换时：退出登录，本次支付记为未支付，提示用户查看账号 */
    public boolean checkUserChanged(Activity activity, int result) {
        // Every other code returns false and leaves all state unchanged.
        if (result != CODE_USER_CHANGED) {
            return false;
        }
        IS_LOGGED_IN = false;
        // Assumes Init has already set appInfo.
        appInfo.setAccount(null);
        MiFloatManager.getInstance().onLoginFailed();
        // The in-progress pay listener, if any, gets -18003, and clearPayState resets the touch
        // guard.
        SDKPaymentUtil.finishPayProcess(-18003, SDKPaymentUtil.currentListener());
        // The dialog is posted because this can run off the main thread.
        MainHandler.post(new DialogShowTask(this, activity));
        return true;
    }

    public void initHy() {
        hyInited = true;
    }

}
