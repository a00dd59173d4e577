/*
 * Opens the agreement pages through the shared AgreementConfig. Each public open method passes a
 * fixed index to open: 1 for the user agreement, 2 for privacy and 3 for the child policy. open
 * looks the link up with getUrl and hands it to openUrl. The companyIndex argument is not read.
 */
package sdk.core.common.api.agreement;

import android.app.Activity;

import sdk.core.common.api.config.AgreementConfig;

/**
 * 协议类型与用户协议、隐私政策、儿童政策页面（链接在配置的 urls 中，依次为 1、2、3）
 */
public class PolicyPageHelper {
    private static final PolicyPageHelper INSTANCE = new PolicyPageHelper();

    public static PolicyPageHelper getInstance() {
        return INSTANCE;
    }

    /** -1 表示未配置 */
    public int getAgreementType() {
        return AgreementConfig.getConfig().agreementType;
    }

    public void openUserAgreement(Activity activity, int companyIndex) {
        open(activity, 1);
    }

    public void openPrivacyPolicy(Activity activity, int companyIndex) {
        open(activity, 2);
    }

    public void openChildPolicy(Activity activity, int companyIndex) {
        open(activity, 3);
    }

    /**
     * An index beyond urls gives an empty link, and openUrl ignores it, so a page with no
     * configured link opens nothing.
     */
    private void open(Activity activity, int flag) {
        AgreementConfig config = AgreementConfig.getConfig();
        config.openUrl(activity, config.getUrl(activity, flag));
    }
}
