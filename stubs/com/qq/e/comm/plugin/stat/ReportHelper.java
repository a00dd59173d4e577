// Stand-in for the ad-network core's error reporter (outside code): hands the error code to the event pipeline.
package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.report.ActionContext;
import com.qq.e.comm.plugin.report.EventBuilder;
import com.qq.e.comm.plugin.report.EventReporter;

public class ReportHelper {
    public static void reportError(ActionContext context, int code, boolean instant) {
        EventReporter.report(new EventBuilder(code).setActionContext(context));
    }
}
