// Stand-in for the ad-network core's impression recorder (outside code): keeps records and, on flush, hands them on.
package com.qq.e.comm.plugin.ad;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImpressionRecorder {
    public static final List<Pair<String, Integer>> flushed = new CopyOnWriteArrayList<>();
    private final List<Pair<String, Integer>> records = new ArrayList<>();

    public void record(String key, int reason) {
        records.add(new Pair<>(key, reason));
    }

    public void flush() {
        flushed.addAll(records);
        records.clear();
    }
}
