// Stand-in for the outside video-cache library's preload task: the running preloads, whose files are in use.
package com.bykv.vk.openvk.component.video.cache.preload;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PreloadTask {
    public static final Map<String, PreloadTask> taskMap = new ConcurrentHashMap<>();

    private final VideoModel model;

    public PreloadTask(VideoModel model) {
        this.model = model;
    }

    public VideoModel getModel() {
        return model;
    }
}
