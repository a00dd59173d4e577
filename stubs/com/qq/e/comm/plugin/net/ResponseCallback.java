// Stand-in for the ad-network core's request callback (outside code).
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.request.HttpRequest2;
import com.qq.e.comm.plugin.net.request.HttpResponse;

public interface ResponseCallback {
    void onResponse(HttpRequest2 request, HttpResponse response);

    void onFailure(Exception exception);
}
