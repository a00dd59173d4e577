// Stand-in for the ad-network core's ad request config under the package name config (outside code).
package com.qq.e.comm.plugin.config;

public class AdConfig extends com.qq.e.comm.plugin.ad.AdConfig {
}
