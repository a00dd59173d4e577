// Stand-in for the ad-network core's event pipeline (outside code): keeps each event it is handed, in order, in process.
package com.qq.e.comm.plugin.report;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventReporter {
    public static final List<EventBuilder> received = new CopyOnWriteArrayList<>();

    public static void report(EventBuilder event) {
        received.add(event);
    }

    public static void report(int eventId, ActionContext context) {
        report(eventId, context, null, null);
    }

    public static void report(int eventId, ActionContext context, Integer code) {
        report(eventId, context, code, null);
    }

    public static void report(int eventId, ActionContext context, Integer code, ReportParams params) {
        report(new EventBuilder(eventId).setActionContext(context).setType(code).setParams(params));
    }

    public static void reportInstant(int eventId, ActionContext context, Integer code, ReportParams params) {
        report(eventId, context, code, params);
    }
}
