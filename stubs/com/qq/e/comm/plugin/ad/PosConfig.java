// Stand-in for the ad-network core's position config under the package name ad (outside code).
package com.qq.e.comm.plugin.ad;

public class PosConfig extends com.qq.e.comm.plugin.pos.PosConfig {
}
