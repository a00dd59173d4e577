// Stand-in for the outside data SDK: refreshes the header before each record and keeps what it is sent
// (the analytics server is not reachable here), so a test can read it back.
package com.xiaomi.gamecenter.gamesdk.datasdk.datasdk;

import android.app.Application;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DataSDK {
    public interface HeaderUpdater {
        void update();
    }

    public static final List<Object> sent = new CopyOnWriteArrayList<>();
    private static volatile HBean header;
    private static volatile HeaderUpdater updater;

    private DataSDK() {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void initHeader(HeaderUpdater headerUpdater) {
        updater = headerUpdater;
    }

    public static void initDataSDK(Application application, HBean hBean) {
        header = hBean;
    }

    public static void updataTraceId() {
    }

    public static HBean getHeader() {
        return header;
    }

    public static void send(Object record) {
        if (updater != null) {
            updater.update();
        }
        sent.add(record);
    }
}
