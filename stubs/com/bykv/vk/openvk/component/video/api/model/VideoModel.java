// Stand-in for the outside video-cache library's video model: where one video is cached.
package com.bykv.vk.openvk.component.video.api.model;

public class VideoModel {
    private final String dirPath;
    private final String fileName;

    public VideoModel(String dirPath, String fileName) {
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getFileName() {
        return fileName;
    }
}
