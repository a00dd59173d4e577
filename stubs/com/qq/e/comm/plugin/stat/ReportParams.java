// Stand-in for the ad-network core's report parameters under the package name stat (outside code).
package com.qq.e.comm.plugin.stat;

public class ReportParams extends com.qq.e.comm.plugin.report.ReportParams {
    @Override
    public ReportParams put(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
