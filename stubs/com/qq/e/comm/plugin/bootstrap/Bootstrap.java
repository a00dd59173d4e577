// Stand-in for the ad-network core's bootstrap (outside code): the core's own modules are not rebuilt.
package com.qq.e.comm.plugin.bootstrap;

public class Bootstrap {
    public static void run() {
    }
}
