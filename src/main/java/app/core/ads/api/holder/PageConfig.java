/*
 * Only forwards to AgreementConfig.getConfig, so any change there changes what page display reads.
 */
package app.core.ads.api.holder;

/**
 * 页面显示配置：与协议页共用同一份应用配置
 */
public final class PageConfig {
    private PageConfig() {
    }

    public static sdk.core.common.api.config.AgreementConfig getConfig() {
        return sdk.core.common.api.config.AgreementConfig.getConfig();
    }
}
