/*
 * The integer states in ControlCore.onConfigStateChanged are matched by ordinal (ERROR 0, FAILED
 * 1, TIMEOUT 2, EMPTY 3), so the order of these constants matters.
 */
package app.ads.control.control.core;

/**
 * 远程配置的加载结果（ERROR 为已取得数据）
 */
public enum ConfigState {
    ERROR, FAILED, TIMEOUT, EMPTY
}
