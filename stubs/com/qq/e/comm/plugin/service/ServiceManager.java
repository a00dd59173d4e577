// Stand-in for the ad-network core's service manager (outside code).
package com.qq.e.comm.plugin.service;

public class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
