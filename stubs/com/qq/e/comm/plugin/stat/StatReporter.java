// Stand-in for the ad-network core's statistics reporter (outside code): hands each event to the event pipeline.
package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.report.ActionContext;
import com.qq.e.comm.plugin.report.EventBuilder;
import com.qq.e.comm.plugin.report.EventReporter;
import com.qq.e.comm.plugin.report.ReportParams;

public class StatReporter {
    public static void report(int eventId, ActionContext context) {
        report(eventId, context, null, null, null);
    }

    public static void report(int eventId, ActionContext context, Integer code) {
        report(eventId, context, code, null, null);
    }

    public static void report(int eventId, ActionContext context, Integer code, ReportParams params) {
        report(eventId, context, code, null, params);
    }

    public static void report(int eventId, ActionContext context, Integer code, Integer code2, ReportParams params) {
        EventBuilder event = new EventBuilder(eventId).setActionContext(context).setType(code).setParams(params);
        EventReporter.report(event);
    }

    public static void reportImmediate(int eventId, ActionContext context, Integer code) {
        report(eventId, context, code, null, null);
    }

    public static void reportImmediate(int eventId, ActionContext context, Integer code, ReportParams params) {
        report(eventId, context, code, null, params);
    }
}
