// Stand-in for the ad-network core's service result (outside code): a result code.
package com.qq.e.comm.plugin.service.result;

public class ServiceResult {
    public int code;

    public int getCode() {
        return code;
    }
}
