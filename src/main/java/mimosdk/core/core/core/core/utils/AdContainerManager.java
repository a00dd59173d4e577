package mimosdk.core.core.core.core.utils;

import app.ad.mimo.sdk.track.report.ResourceIds;

public final class AdContainerManager {

    public static int getId(String name) {
        return ResourceIds.activityPosition("id", name);
    }

    public static int getStyleId(String name) {
        return ResourceIds.activityPosition("style", name);
    }

    public static int getDrawableId(String name) {
        return ResourceIds.activityPosition("drawable", name);
    }

    // the id of the app's layout of that name (0 when it has none)
    public static int getLayoutId(String layoutName) {
        return ResourceIds.activityPosition("layout", layoutName);
    }
}
