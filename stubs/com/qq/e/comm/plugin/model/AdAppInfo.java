// Stand-in for the ad-network core's app details of an app ad (outside code).
package com.qq.e.comm.plugin.model;

public class AdAppInfo {
    public void setName(String name) {
    }

    public void setVersion(String version) {
    }

    public void setUpdateTime(long updateTime) {
    }

    public void setDeveloper(String developer) {
    }

    public void setPrivacyUrl(String privacyUrl) {
    }

    public void setPermissionUrl(String permissionUrl) {
    }
}
