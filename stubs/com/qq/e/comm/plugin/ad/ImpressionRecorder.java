// Stand-in for the ad-network core's impression recorder (outside code): keeps records until flush, which drops them (no ad server here).
package com.qq.e.comm.plugin.ad;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ImpressionRecorder {
    private final List<Pair<String, Integer>> records = new ArrayList<>();

    public void record(String key, int reason) {
        records.add(new Pair<>(key, reason));
    }

    public void flush() {
        records.clear();
    }
}
