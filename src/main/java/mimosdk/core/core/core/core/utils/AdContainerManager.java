package mimosdk.core.core.core.core.utils;

import app.ad.mimo.sdk.track.report.ResourceIds;

public final class AdContainerManager {

    public static int getId(String name) {
        return ResourceIds.getIdentifier("id", name);
    }

    public static int getStyleId(String name) {
        return ResourceIds.getIdentifier("style", name);
    }

    public static int getDrawableId(String name) {
        return ResourceIds.getIdentifier("drawable", name);
    }

    // the id of the app's layout of that name (0 when it has none)
    public static int getLayoutId(String layoutName) {
        return ResourceIds.getIdentifier("layout", layoutName);
    }
}
