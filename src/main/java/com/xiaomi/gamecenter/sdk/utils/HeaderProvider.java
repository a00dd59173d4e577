/*
 * Header refresh hook for DataSDK that rebuilds ReportData's header with initHeader, but only once
 * a header already exists.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

/**
 * 每次上报前刷新报头的时间、网络与 fuid。
 */
class HeaderProvider implements DataSDK.HeaderUpdater {
    @Override
    public void update() {
        if (ReportData.header != null) {
            ReportData.initHeader();
        }
    }
}
