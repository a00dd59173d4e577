// Stand-in for the ad-network core's id-pair collector (outside code): it collects no ids, so getPair answers null.
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.util.Pair;

public class PairHelper {
    public static void init(Context context) {
    }

    public static Pair<String, String> getPair() {
        return null;
    }

    public static void process() {
    }

    public static void setRunning(boolean running) {
    }
}
