// Stand-in for the outside video-cache library's settings: how many files each cache folder may hold (the server that tunes them is not here).
package com.bykv.vk.openvk.component.video.cache;

public class CacheConfig {
    public static int dirALimit = 20;
    public static int dirBLimit = 20;
    public static int dirCLimit = 20;
    public static int dirDLimit = 20;

    public static int getDirALimit() {
        return dirALimit;
    }

    public static int getDirBLimit() {
        return dirBLimit;
    }

    public static int getDirCLimit() {
        return dirCLimit;
    }

    public static int getDirDLimit() {
        return dirDLimit;
    }
}
