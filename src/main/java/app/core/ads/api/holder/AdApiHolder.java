package app.core.ads.api.holder;

/**
 * 页面显示配置：与协议页共用同一份应用配置
 */
public final class AdApiHolder {
    private AdApiHolder() {
    }

    public static sdk.core.common.api.config.AgreementConfig getScreenshotPending() {
        return sdk.core.common.api.config.AgreementConfig.getConfig();
    }
}
