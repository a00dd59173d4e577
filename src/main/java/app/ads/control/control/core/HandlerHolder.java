/*
 * Three configuration kinds; their ordinals, LOADED 0, CACHED 1 and READY 2, are sent as codes.
 */
package app.ads.control.control.core;

/**
 * 远程配置的种类
 */
public enum HandlerHolder {
    LOADED, CACHED, READY
}
