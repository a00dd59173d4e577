/*
 * Passes the fuid used for statistics straight through to ReportData.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.utils.ReportData;

/**
 * 通用统计信息：fuid 交给 ReportData。
 */
public final class GeneralStatInfo {
    private GeneralStatInfo() {
    }

    public static void setFuid(long fuid) {
        ReportData.setFuid(fuid);
    }
}
