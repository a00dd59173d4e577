// Stand-in for the outside video-cache library's cache-folder type (the player SDK is not rebuilt): the members its implementer overrides.
package com.bykv.vk.openvk.component.video.api.cache;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;

public interface ICacheDir {
    void setRootDir(String rootDir);

    String getDirPathA();

    String getDirPathB();

    String getDirPathC();

    String getDirPathD();

    void clean();

    long getCachedLength(VideoModel model);

    boolean isCached(VideoModel model);
}
