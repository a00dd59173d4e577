// Stand-in for the ad-network core's bidding ad data (outside code): the notice URLs of a bid.
package com.qq.e.comm.plugin.ad;

public class AdData {
    public String winNoticeUrl;
    public String lossNoticeUrl;

    public String getWinNoticeUrl() {
        return winNoticeUrl;
    }

    public String getLossNoticeUrl() {
        return lossNoticeUrl;
    }
}
