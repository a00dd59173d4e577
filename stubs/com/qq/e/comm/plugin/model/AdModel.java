// Stand-in for the ad-network core's parsed app-ad model (outside code).
package com.qq.e.comm.plugin.model;

public class AdModel {
    public AdAppInfo appInfo;
    public String appName;
    public int rating;
    public long downloadCount;
    public double score;
    public String iconUrl;
    public String packageName;
    public String downloadUrl;
    public long fileSize;
    public int downloadStatus;

    public void setAppInfo(AdAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setDownloadCount(long downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
