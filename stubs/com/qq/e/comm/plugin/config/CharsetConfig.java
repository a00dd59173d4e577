// Stand-in for the ad-network core's charset constants under the package name config (outside code).
package com.qq.e.comm.plugin.config;

public class CharsetConfig extends com.qq.e.comm.plugin.common.CharsetConfig {
}
