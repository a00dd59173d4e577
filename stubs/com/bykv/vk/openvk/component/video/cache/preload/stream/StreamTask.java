// Stand-in for the outside video-cache library's streaming task: one video being played while it downloads.
package com.bykv.vk.openvk.component.video.cache.preload.stream;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;

public class StreamTask {
    private final VideoModel model;

    public StreamTask(VideoModel model) {
        this.model = model;
    }

    public VideoModel getModel() {
        return model;
    }
}
