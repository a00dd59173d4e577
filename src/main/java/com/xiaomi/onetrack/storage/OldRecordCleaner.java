/*
 * Runnable that calls deleteExpired on the EventDatabase it was given; that method decides which
 * records count as expired.
 */
package com.xiaomi.onetrack.storage;

/**
 * 启动时清理跟踪地址库：删除已用完重试级别的记录
 */
public class OldRecordCleaner implements Runnable {
    public final EventDatabase database;

    public OldRecordCleaner(EventDatabase database) {
        this.database = database;
    }

    @Override
    public void run() {
        database.deleteExpired();
    }
}
