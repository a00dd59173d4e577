/*
 * Passes an event name and its data, unchanged, to LocalEventStore.saveEvent on whatever thread
 * runs it.
 */
package com.xiaomi.onetrack.retry;

/**
 * 后台把一条事件写入离线文件
 */
public class SaveEventTask implements Runnable {
    public final String event;
    public final String data;

    public SaveEventTask(String event, String data) {
        this.event = event;
        this.data = data;
    }

    @Override
    public void run() {
        LocalEventStore.saveEvent(event, data);
    }
}
