/*
 * Reports a page view. The constructor fills the page fields, and run stamps the time, links the
 * previous page as the source, stores this page as ReportData.pb and lastPb, appends it to the
 * page list and sends it.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

import java.util.List;

/**
 * 页面曝光：记下页面（前一页为来源），入页面队列并上报。
 */
class ViewDataTask implements Runnable {
    /**
     * Package-private so BackDataTask can change the kind and send the same record.
     */
    final PageBean page = new PageBean();

    ViewDataTask(String refPageName, String title, String pageName, String data, String extra, String msg,
                 String position, List<ItemBean> itemList) {
        page.kind = "view";
        page.refPageName = refPageName;
        page.title = title;
        page.pageName = pageName;
        page.data = data;
        page.extra = extra;
        page.msg = msg;
        page.position = position;
        page.itemList = itemList;
    }

    @Override
    public void run() {
        page.time = System.currentTimeMillis();
        // Read before the two assignments below; swapping the order would make the page its own
        // source.
        page.from = ReportData.lastPb;
        ReportData.pb = page;
        ReportData.lastPb = page;
        // A null list is skipped, and the record is still sent.
        if (ReportData.plb != null) {
            ReportData.plb.add(page);
        }
        DataSDK.send(page);
    }
}
