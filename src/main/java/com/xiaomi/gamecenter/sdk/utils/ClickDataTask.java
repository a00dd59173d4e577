/*
 * Reports a click as an event bound to the current page. The constructor copies the event fields,
 * and run attaches the page, stores the event in ReportData.eb and sends it through DataSDK.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

import java.util.List;

/**
 * 点击：在当前页面上记一个事件并上报。
 */
class ClickDataTask implements Runnable {
    private final EventBean event = new EventBean();

    ClickDataTask(String eventName, String refPageName, String pageName, String position, String data,
                  String extra, String msg, List<ItemBean> itemList) {
        event.eventName = eventName;
        event.refPageName = refPageName;
        event.pageName = pageName;
        event.position = position;
        event.data = data;
        event.extra = extra;
        event.msg = msg;
        event.itemList = itemList;
    }

    @Override
    public void run() {
        // The page is read when run executes, not when the task is built, so the event carries
        // whatever page the latest ViewDataTask run stored in ReportData.pb.
        event.page = ReportData.pb;
        ReportData.eb = event;
        DataSDK.send(event);
    }
}
