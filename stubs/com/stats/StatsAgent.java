// Stand-in for the outside statistics agent: keeps every event it receives, in order, for the start or a test to read.
package com.stats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.utils.AppLog;

public final class StatsAgent {
    public static final List<String> names = new ArrayList<>();
    public static final List<Map<String, Object>> events = new ArrayList<>();

    private StatsAgent() {
    }

    public static synchronized void onEvent(String name, Map<String, Object> params) {
        names.add(name);
        events.add(params == null ? new HashMap<String, Object>() : new HashMap<>(params));
        AppLog.logParts(3, "StatsAgent", name, params);
    }
}
