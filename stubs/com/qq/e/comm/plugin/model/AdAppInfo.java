// Stand-in for the ad-network core's app details of an app ad (outside code).
package com.qq.e.comm.plugin.model;

public class AdAppInfo {
    public String name;
    public String version;
    public long updateTime;
    public String developer;
    public String privacyUrl;
    public String permissionUrl;

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setPermissionUrl(String permissionUrl) {
        this.permissionUrl = permissionUrl;
    }
}
