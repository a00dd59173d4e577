package sdk.ads.core.internal.impl.util.info;

import android.content.Context;

import org.json.JSONObject;

/** The extra values of a request, as sent (an empty object when there are none). */
public final class ExtraInfo {
    private ExtraInfo() {
    }

    public static JSONObject build(Context context, JSONObject extra) {
        return extra != null ? extra : new JSONObject();
    }
}
