// Stand-in for the ad network's bidding interface (outside code): implemented by the ads that take part in a bid.
package com.qq.e.comm.pi;

public interface IBidding {
}
