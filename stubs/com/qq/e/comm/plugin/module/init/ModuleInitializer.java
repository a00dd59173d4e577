// Stand-in for the ad-network core's module initializer (outside code): the core's own modules are not rebuilt.
package com.qq.e.comm.plugin.module.init;

import android.content.Context;

public class ModuleInitializer {
    public static void init(Context context) {
    }
}
