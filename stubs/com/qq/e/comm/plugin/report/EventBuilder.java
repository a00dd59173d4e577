// Stand-in for the ad-network core's event (outside code): one report; the stand-in keeps its id (nothing reads the
// codes, context and parameters back).
package com.qq.e.comm.plugin.report;

public class EventBuilder {
    public final int eventId;

    public EventBuilder(int eventId) {
        this.eventId = eventId;
    }

    public EventBuilder setTimestamp(long timestamp) {
        return this;
    }

    public EventBuilder setType(Integer type) {
        return this;
    }

    public EventBuilder setActionContext(ActionContext actionContext) {
        return this;
    }

    public EventBuilder setParams(ReportParams params) {
        return this;
    }
}
