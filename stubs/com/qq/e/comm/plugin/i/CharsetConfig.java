// Stand-in for the ad-network core's charset constants under the package name i (outside code).
package com.qq.e.comm.plugin.i;

public class CharsetConfig extends com.qq.e.comm.plugin.common.CharsetConfig {
}
