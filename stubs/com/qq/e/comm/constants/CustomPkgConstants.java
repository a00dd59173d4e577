// Stand-in for the ad network's custom component names (outside code): the host sets none, so each answers null.
package com.qq.e.comm.constants;

public class CustomPkgConstants {
    public static String getADActivityName() {
        return null;
    }

    public static String getDownLoadServiceName() {
        return null;
    }

    public static String getLandscapeADActivityName() {
        return null;
    }

    public static String getPortraitADActivityName() {
        return null;
    }

    public static String getRewardvideoLandscapeADActivityName() {
        return null;
    }

    public static String getRewardvideoPortraitADActivityName() {
        return null;
    }
}
