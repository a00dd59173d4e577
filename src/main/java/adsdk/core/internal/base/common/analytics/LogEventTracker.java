/*
 * logEvent queues a task on the static executor; the task builds an action with no view info and
 * the given string as pass-back, then tracks it.
 */
package adsdk.core.internal.base.common.analytics;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import app.ads.sdk.core.loader.util.AdExecutors;

public class LogEventTracker extends BaseAdTracker {
    public LogEventTracker(Context context, String str) {
        super(context, str);
    }

    public void logEvent(final AdEvent adEvent, final String str) {
        AdExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                LogEventTracker.this.track(LogEventTracker.this.createAction(LogEventTracker.this.placementId, adEvent, null, str));
            }
        });
    }
}
