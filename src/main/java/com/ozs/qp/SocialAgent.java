/*
 * Sets the contract each platform agent fills: readiness checks, login and logout, user info,
 * sharing, inviting and platform extras. Results come back either directly as SocialResult or
 * later through ParamsCallback. The activity lifecycle hooks at the end are empty, so an agent
 * overrides only those it needs.
 */
package com.ozs.qp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

import app.core.tracking.SocialResult;
import app.core.tracking.ParamsCallback;

/**
 * The base of a login/social platform agent. SocialManager loads each agent by the class name that its config lists,
 * and hands the game's activity and requests on to it.
 */
public abstract class SocialAgent {

    /** Prepares the agent; calls ready once it can take requests. */
    public abstract void init(Context context, Runnable ready);

    /**
     * An integer naming the platform; its values are chosen by each implementation.
     */
    public abstract int getAgentType();

    public abstract boolean isSupported();

    /**
     * Separate from isSupported: one says whether the platform can be used at all, the other
     * whether init has completed.
     */
    public abstract boolean checkInited();

    public abstract boolean isLogined();

    public abstract void login(ParamsCallback callback);

    /**
     * The meaning of loginType belongs to each agent; login takes no type.
     */
    public abstract void loginWithType(int loginType, ParamsCallback callback);

    public abstract void logout();

    /**
     * Both fetch methods return their result directly instead of through a callback.
     */
    public abstract SocialResult fetchLoginResult();

    public abstract SocialResult fetchUserInfo();

    public abstract void updateUserInfo(ParamsCallback callback);

    /**
     * The flag's meaning belongs to each implementation.
     */
    public abstract void updateUserInfo(ParamsCallback callback, int flag);

    public abstract void setUserInfo(HashMap<String, String> userInfo);

    public abstract void share(HashMap<String, String> params, ParamsCallback callback);

    public abstract void invite(HashMap<String, String> params, ParamsCallback callback);

    /**
     * Lets callers check for invite support before calling invite.
     */
    public abstract boolean isInviteEnabled();

    public abstract void ask(int taskId, String[] commands, String title, String authGroupId, ParamsCallback callback);

    public abstract void launchMiniProgram(String userName, String path);

    public abstract void openWxCustomer(String pagePath, String pid, ParamsCallback callback);

    public abstract void openApplication();

    /**
     * The lifecycle hooks do nothing here; an agent overrides them to receive the host activity's
     * events.
     */
    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    /**
     * Returns nothing, so an agent cannot tell its caller whether it handled the result.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }
}
