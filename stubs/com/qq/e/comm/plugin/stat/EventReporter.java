// Stand-in for the ad-network core's event pipeline under the package name stat (outside code).
package com.qq.e.comm.plugin.stat;

public class EventReporter extends com.qq.e.comm.plugin.report.EventReporter {
}
