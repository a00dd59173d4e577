package app.ad.mimo.sdk.track.report.context;

import android.content.Context;

public final class ContextUtils {

    /**
     * Falls back to the given context when it has no application context. The argument must not be
     * null.
     */
    public static Context getApplicationContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
