// Stand-in for the outside video-cache library's registry of running streaming tasks.
package com.bykv.vk.openvk.component.video.cache.preload.stream;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StreamTaskRegistry {
    public static final Map<String, StreamTask> taskMap = new ConcurrentHashMap<>();
}
