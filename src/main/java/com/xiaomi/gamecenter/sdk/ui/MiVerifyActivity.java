/*
 * Reads the call key and the account from the Intent, runs the check on the general pool, and
 * compares the resulting anti-addiction user info with the account's uid. The result goes back to
 * the UI thread, where finishCheck reports to the listener stored under the call key and then
 * finishes the page. The back key goes through the same path as a failure. The static helpers
 * expose the account's uid, session and account type.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.AccountType;
import com.xiaomi.gamecenter.sdk.utils.PackgeInfoHelper;

/**
 * 实名入口页：为未实名的已登录账号打开，在后台向服务器查询实名（VerifyIdCheckTask），把结果交给调用方的回调后关闭。
 */
public class MiVerifyActivity extends Activity {
    public static final String EXTRA_CALL_KEY = "callKey";
    public static final String EXTRA_ACCOUNT = "account";

    private String callKey;
    private MiAccountInfo account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callKey = getIntent().getStringExtra(EXTRA_CALL_KEY);
        account = getIntent().getParcelableExtra(EXTRA_ACCOUNT);
        TextView view = new TextView(this);
        view.setFocusable(true);
        view.setOnFocusChangeListener(new MiVerifyFocusListener(this));
        setContentView(view);
        AppExecutors.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                new VerifyIdCheckTask(MiVerifyActivity.this).run();
                UserInfo user = MiAntiSDK.userInfo;
                // Counts as verified only when user info exists, is marked verified, and its uid
                // equals the account uid. With no account, getUserId returns null and
                // String.valueOf turns it into the text "null", which is then compared.
                final boolean verified = user != null && user.verified && String.valueOf(getUserId(MiVerifyActivity.this)).equals(user.uid);
                // The listener callbacks and finish must run on the main thread, so the result is
                // handed back with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishCheck(verified);
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Pressing back counts as a failed check.
        finishCheck(false);
    }

    private void finishCheck(boolean verified) {
        Object listener = CallModel.remove(callKey);
        // A missing listener, or one of another type, is skipped, but the page still finishes.
        if (listener instanceof OnRealNameVerifyProcessListener) {
            ((OnRealNameVerifyProcessListener) listener).closeProgress();
            if (verified) {
                ((OnRealNameVerifyProcessListener) listener).onSuccess();
            } else {
                ((OnRealNameVerifyProcessListener) listener).onFailure();
            }
        }
        finish();
    }

    /** 登录结果只带会话，会话即账号的令牌 */
    public static String getAccountToken(MiVerifyActivity activity) {
        return getSessionToken(activity);
    }

    public static String getUserId(MiVerifyActivity activity) {
        // Null when no account extra was passed.
        return activity.account == null ? null : activity.account.getUid();
    }

    public static String getSessionToken(MiVerifyActivity activity) {
        return activity.account == null ? null : activity.account.getSessionId();
    }

    public static AccountType getAccountType(MiVerifyActivity activity) {
        return PackgeInfoHelper.getInstance().getAccountType(getUserId(activity));
    }
}
