/*
 * Holds the row count, the EventRecord list and the end flag from one query; the fields are final,
 * but the list can still be changed.
 */
package com.xiaomi.onetrack.storage.schedule;

import com.xiaomi.onetrack.storage.model.EventRecord;

import java.util.ArrayList;

/**
 * 一次查询到的跟踪地址；hasMore 保存查询给出的 "已到末尾" 标记，调用方以它结束循环
 */
public class QueryResult {
    public final int count;
    public final ArrayList<EventRecord> records;
    public final boolean hasMore;

    public QueryResult(int count, ArrayList<EventRecord> records, boolean over) {
        this.count = count;
        this.records = records;
        this.hasMore = over;
    }
}
