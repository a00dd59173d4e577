/*
 * Holds one process-wide set of app settings that callers read and write directly through public
 * fields. The defaults (empty name, unspecified orientation, agreementType -1, an empty urls
 * array) all mean that nothing is configured. init fills in the orientation from an activity, and
 * getUrl with openUrl turn a numeric flag into a browser launch.
 */
package sdk.core.common.api.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 应用配置（公司名、标签、适龄提示、屏幕方向、协议类型、链接），默认值即未配置
 */
public class AgreementConfig {
    private static final AgreementConfig CONFIG = new AgreementConfig();

    public String companyName = "";
    public String[] tags;
    public int privacyFlag;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public int agreementType = -1;
    /** 适龄提示等页面的链接，按标记取 */
    public String[] urls = new String[0];

    public static AgreementConfig getConfig() {
        return CONFIG;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String[] getTags() {
        return tags;
    }

    public int getPrivacyFlag() {
        return privacyFlag;
    }

    public int getOrientation() {
        return orientation;
    }

    /** 未配置方向时取首个打开的页面的方向 */
    public void init(Activity activity) {
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            orientation = activity.getRequestedOrientation();
        }
    }

    public String getUrl(Context context, int flag) {
        // Indexes urls directly by flag, so flag 2 reads urls[2]. With the default empty array,
        // any flag fails the bounds check and an empty string comes back. The context argument is
        // not read.
        return flag >= 0 && flag < urls.length ? urls[flag] : "";
    }

    public void openUrl(Context context, String url) {
        // Null or empty links stop here, so no ACTION_VIEW intent is built for a blank Uri.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an Activity,
        // which Android otherwise rejects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
