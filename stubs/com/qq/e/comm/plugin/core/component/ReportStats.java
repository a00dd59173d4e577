// Stand-in for the ad-network core's per-ad report statistics (outside code): keeps the recorded values.
package com.qq.e.comm.plugin.core.component;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportStats {
    public final List<Integer> values = new CopyOnWriteArrayList<>();

    public void recordValue(int value) {
        values.add(value);
    }
}
