/*
 * Holds the event JSON for one upload, its count, the matching row ids and the end flag; the
 * fields are final, but the array and the list remain mutable.
 */
package com.xiaomi.onetrack.retry;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * 一次上传的事件；hasMore 保存查询给出的 "已到末尾" 标记，调用方以它结束循环
 */
public class EventBatch {
    public final JSONArray data;
    public final int count;
    public final ArrayList<Long> ids;
    public final boolean hasMore;

    public EventBatch(JSONArray data, int count, ArrayList<Long> ids, boolean over) {
        this.data = data;
        this.count = count;
        this.ids = ids;
        this.hasMore = over;
    }
}
