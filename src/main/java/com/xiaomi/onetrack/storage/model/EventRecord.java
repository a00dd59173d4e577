/*
 * Plain data holder for one stored track url. App id, package name and event name are set only by
 * the five-argument constructor, while data, type, time and status also have setters.
 */
package com.xiaomi.onetrack.storage.model;

import android.text.TextUtils;

/**
 * 一条待请求的跟踪地址；type 保存行 id（查询时写入），上传后按它删除
 */
public class EventRecord {
    private String appId;
    private String packageName;
    private String eventName;
    private String data;
    private int type;
    private long time;
    private int status;

    /**
     * Leaves every field null or zero, and packageName has no setter, so a record built this way
     * never passes isValid.
     */
    public EventRecord() {
    }

    public EventRecord(String appId, String packageName, String eventName, String data, long time) {
        this.appId = appId;
        this.packageName = packageName;
        this.eventName = eventName;
        this.data = data;
        this.time = time;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getEventName() {
        return eventName;
    }

    /**
     * Requires non-empty data and a non-empty package name; appId, eventName, type and time are
     * not checked, so a record with time 0 still passes.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(data) && !TextUtils.isEmpty(packageName);
    }
}
