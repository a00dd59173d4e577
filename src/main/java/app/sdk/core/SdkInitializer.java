/*
 * Static entry that starts the MimoSdk ad SDK with the application at launch.
 */
package app.sdk.core;

import android.app.Application;

import com.miui.zeus.mimo.sdk.MimoSdk;

/**
 * 启动时初始化内置广告 SDK
 */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init(Application application) {
        MimoSdk.init(application);
    }
}
