/*
 * Read-only view of one event: its name, extra id and name, timestamp, app id and channel.
 */
package com.xiaomi.onetrack.api;

/**
 * 一条带来源应用信息的事件
 */
public interface OneTrackEvent {
    String getEventName();

    String getExtraId();

    String getExtraName();

    long getTimestamp();

    String getAppId();

    String getChannel();
}
