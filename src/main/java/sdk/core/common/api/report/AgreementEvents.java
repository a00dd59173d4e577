package sdk.core.common.api.report;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录协议页上的每次点击与展示
 */
public final class AdCache {
    public static final List<String> records = new ArrayList<>();

    private AdCache() {
    }

    public static synchronized void setActiveSlotId(String id) {
        records.add(id);
    }
}
