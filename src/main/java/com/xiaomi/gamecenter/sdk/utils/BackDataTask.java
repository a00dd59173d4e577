/*
 * Reports leaving a page by reusing ViewDataTask's page fields under kind "back". run stamps the
 * current time, links the page last shown as the source, removes that page from ReportData's page
 * list and sends the record.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

import java.util.List;

/**
 * 返回：上报离开的页面，并把它移出页面队列。
 */
class BackDataTask extends ViewDataTask {
    BackDataTask(String refPageName, String title, String pageName, String data, String extra, String msg,
                 String position, List<ItemBean> itemList) {
        super(refPageName, title, pageName, data, extra, msg, position, itemList);
        // Runs after the parent constructor, so it replaces the "view" kind set there.
        page.kind = "back";
    }

    @Override
    public void run() {
        page.time = System.currentTimeMillis();
        page.from = ReportData.lastPb;
        if (ReportData.plb != null) {
            // Removes ReportData.lastPb by reference, and lastPb itself is not cleared here. When
            // the list is null, only the send happens.
            ReportData.plb.remove(ReportData.lastPb);
        }
        DataSDK.send(page);
    }
}
