/*
 * Immutable wrapper whose create factory stores the given control-config text exactly as passed,
 * null included.
 */
package app.ads.control.control.config;

/**
 * 广告控制配置（原文）
 */
public class ControlConfig {
    public final String raw;

    private ControlConfig(String raw) {
        this.raw = raw;
    }

    public static ControlConfig create(String data) {
        return new ControlConfig(data);
    }
}
