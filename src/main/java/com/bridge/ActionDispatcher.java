/*
 * Sends an action as a broadcast limited to the app's own package, using the context taken from
 * AppState.
 */
package com.bridge;

import android.content.Context;
import android.content.Intent;

import app.utils.AppState;

/**
 * 以应用内广播发出一个动作
 */
public final class ActionDispatcher {
    private ActionDispatcher() {
    }

    public static void dispatch(String action) {
        Context context = AppState.getContext();
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
