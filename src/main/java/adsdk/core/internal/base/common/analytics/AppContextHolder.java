package adsdk.core.internal.base.common.analytics;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import app.ads.sdk.core.loader.util.AdExecutors;

public class AppContextHolder extends AdApiHolder {
    public AppContextHolder(Context context, String str) {
        super(context, str);
    }

    public void logEvent(final AdEvent adEvent, final String str) {
        AdExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                AppContextHolder.this.track(AppContextHolder.this.createAction(AppContextHolder.this.placementId, adEvent, null, str));
            }
        });
    }
}
