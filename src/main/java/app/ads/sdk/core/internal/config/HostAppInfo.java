/*
 * Finds the class name of the host app's launcher activity through the package manager's launch
 * intent for the app's own package, using one eagerly created instance.
 */
package app.ads.sdk.core.internal.config;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.ad.mimo.sdk.track.report.ActivityCallbacks;

// The host app's settings that an ad carries: the activity that launches the app.
public final class HostAppInfo {
    private static final HostAppInfo INSTANCE = new HostAppInfo();

    public static HostAppInfo getInstance() {
        return INSTANCE;
    }

    public String getLaunchActivity() {
        Context context = ActivityCallbacks.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Yields null when the package has no launch intent or the intent names no component.
        ComponentName component = intent == null ? null : intent.getComponent();
        return component == null ? null : component.getClassName();
    }
}
