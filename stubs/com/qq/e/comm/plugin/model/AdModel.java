// Stand-in for the ad-network core's parsed app-ad model (outside code).
package com.qq.e.comm.plugin.model;

public class AdModel {
    public String downloadUrl;

    public void setAppInfo(AdAppInfo appInfo) {
    }

    public void setAppName(String appName) {
    }

    public void setRating(int rating) {
    }

    public void setDownloadCount(long downloadCount) {
    }

    public void setScore(double score) {
    }

    public void setIconUrl(String iconUrl) {
    }

    public void setPackageName(String packageName) {
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileSize(long fileSize) {
    }

    public void setDownloadStatus(int downloadStatus) {
    }
}
