/*
 * Runnable that reports one page record of kind "anti" through DataSDK. The constructor sets time,
 * title and referring page name once, and run only sends that record.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

/**
 * 防沉迷页面的停留时长上报。
 */
class AntiDataTask implements Runnable {
    private final PageBean page = new PageBean();

    AntiDataTask(long time, String refPageTitle, String refPageName) {
        page.kind = "anti";
        // The time is used as the caller gives it, whereas ViewDataTask and BackDataTask stamp the
        // current clock in run.
        page.time = time;
        page.title = refPageTitle;
        page.refPageName = refPageName;
    }

    @Override
    public void run() {
        DataSDK.send(page);
    }
}
