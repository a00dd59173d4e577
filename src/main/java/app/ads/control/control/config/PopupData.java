/*
 * Immutable wrapper whose parse factory keeps the given popup text as is, without interpreting it.
 */
package app.ads.control.control.config;

/**
 * 弹窗配置（原文）
 */
public class PopupData {
    public final String raw;

    private PopupData(String raw) {
        this.raw = raw;
    }

    public static PopupData parse(String data) {
        return new PopupData(data);
    }
}
