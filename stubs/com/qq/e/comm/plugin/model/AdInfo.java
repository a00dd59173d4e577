// Stand-in for the ad-network core's ad info (outside code): the fields that AdInfoUtil parses.
package com.qq.e.comm.plugin.model;

public class AdInfo {
    public String id;
    public String target;
    public String[] values;
    public String description;
    public String extra;
    public String type;
    public int minApiLevel;
    public int maxApiLevel;
    public boolean checkRequired;
    public String layoutId;

    public int getMaxApiLevel() {
        return maxApiLevel;
    }

    public int getMinApiLevel() {
        return minApiLevel;
    }

    public boolean isCheckRequired() {
        return checkRequired;
    }

    public String getLayoutId() {
        return layoutId;
    }
}
