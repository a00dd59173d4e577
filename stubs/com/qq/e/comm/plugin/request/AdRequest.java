// Stand-in for the ad-network core's device-info request (outside code): the ad server is not rebuilt, so execute sends nothing.
package com.qq.e.comm.plugin.request;

public class AdRequest {
    public String getUserAgent() {
        return System.getProperty("http.agent");
    }

    public void execute() {
    }
}
