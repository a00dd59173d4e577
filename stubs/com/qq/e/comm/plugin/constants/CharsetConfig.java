// Stand-in for the ad-network core's charset constants under the package name constants (outside code).
package com.qq.e.comm.plugin.constants;

public class CharsetConfig extends com.qq.e.comm.plugin.common.CharsetConfig {
}
