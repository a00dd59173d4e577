// Stand-in for the outside video-cache library's folder listing: the files of one cache folder and how many it may hold.
package com.bykv.vk.openvk.component.video.api.cache;

import java.io.File;

public class CacheDirFiles {
    private final File[] files;
    private final int limit;

    public CacheDirFiles(File[] files, int limit) {
        this.files = files;
        this.limit = limit;
    }

    public File[] getFiles() {
        return files;
    }

    public int getLimit() {
        return limit;
    }
}
