// Stand-in for the analytics SDK's event id types (not served by any registry).
package com.xiaomi.analytics;

public class LogEvent {
    public enum IdType {
        TYPE_DEFAULT,
        TYPE_GUID
    }
}
