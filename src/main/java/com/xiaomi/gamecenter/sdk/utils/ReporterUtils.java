/*
 * Eager singleton whose report wraps an event number in a OneTrackNumBean holding only that number
 * and passes it to the DataCollectFactory singleton's trackNum.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

/**
 * 按事件号上报：交给 DataCollectFactory。
 */
public final class ReporterUtils {
    private static final ReporterUtils instance = new ReporterUtils();

    private ReporterUtils() {
    }

    public static ReporterUtils getInstance() {
        return instance;
    }

    public void report(int num) {
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(num).build());
    }
}
