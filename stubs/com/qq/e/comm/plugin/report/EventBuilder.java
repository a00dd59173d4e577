// Stand-in for the ad-network core's event (outside code): the id, codes, context and parameters of one report.
package com.qq.e.comm.plugin.report;

public class EventBuilder {
    public final int eventId;
    public long timestamp;
    public Integer type;
    public Integer code2;
    public ActionContext actionContext;
    public ReportParams params;

    public EventBuilder(int eventId) {
        this.eventId = eventId;
    }

    public EventBuilder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public EventBuilder setType(Integer type) {
        this.type = type;
        return this;
    }

    public EventBuilder setActionContext(ActionContext actionContext) {
        this.actionContext = actionContext;
        return this;
    }

    public EventBuilder setParams(ReportParams params) {
        this.params = params;
        return this;
    }
}
