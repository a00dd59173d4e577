// Stand-in for the analytics SDK's ad event (not served by any registry).
package com.xiaomi.analytics;

import java.util.List;

public class AdAction extends Action {
    public AdAction(String category, String name) {
        super(name);
    }

    public AdAction addAdMonitor(List<String> urls) {
        monitors.addAll(urls);
        return this;
    }
}
