// Stand-in for the ad-network core's remote config loader (outside code): the settings come from init, nothing is fetched.
package com.qq.e.comm.plugin.config;

public class ConfigLoader {
    public static void load() {
    }
}
