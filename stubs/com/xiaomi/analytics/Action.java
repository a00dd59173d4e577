// Stand-in for the analytics SDK's event (not served by any registry): keeps its parameters.
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Action {
    public final String name;
    public final Map<String, Object> params = new LinkedHashMap<>();
    public final List<String> monitors = new ArrayList<>();

    public Action(String name) {
        this.name = name;
    }

    public Action addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Action addParam(String key, int value) {
        return addParam(key, (Object) value);
    }

    public Action addParam(String key, long value) {
        return addParam(key, (Object) value);
    }

    public Action addParam(String key, String value) {
        return addParam(key, (Object) value);
    }
}
