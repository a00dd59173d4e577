// Stand-in for the ad-network core's event dispatcher (outside code).
package com.qq.e.comm.plugin.event;

public class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void prepare() {
    }
}
