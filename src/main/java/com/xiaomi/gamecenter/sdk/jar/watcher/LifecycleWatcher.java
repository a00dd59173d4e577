/*
 * Callbacks the host fires on app exit, on activities entering the foreground or background, and
 * on text events or their cancellation.
 */
package com.xiaomi.gamecenter.sdk.jar.watcher;

import android.app.Activity;

/**
 * 应用生命周期观察者：前台、后台与退出。
 */
public interface LifecycleWatcher {
    void onAppExit();

    void onActivityForeground(Activity activity);

    void onTextEvent(String str);

    void onBackground(Activity activity);

    void onTextCancel(String str);
}
