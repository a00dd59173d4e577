// Stand-in for the ad-network core's feature switch (outside code): answers from the settings given to init.
package com.qq.e.comm.plugin.feature;

import com.qq.e.comm.plugin.core.SdkContext;

public class FeatureSwitch {
    public static boolean isEnabled(boolean def) {
        return getState() == 1 || (def && getState() != 0);
    }

    public static int getState() {
        return SdkContext.getInstance().getConfig().getInt("featureSwitch", -1);
    }
}
