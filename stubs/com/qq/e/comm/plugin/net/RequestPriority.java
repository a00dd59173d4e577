// Stand-in for the ad-network core's request priorities (outside code).
package com.qq.e.comm.plugin.net;

public class RequestPriority {
    public enum Level {
        High, Low
    }
}
