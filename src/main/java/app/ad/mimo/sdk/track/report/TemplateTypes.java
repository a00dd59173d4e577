/*
 * Classifies an ad's template: isSupportedTemplate accepts eight exact template names, and
 * isCdInterstitial accepts four interstitial template kinds. Both return false for a null ad or
 * when no template can be determined.
 */
package app.ad.mimo.sdk.track.report;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class TemplateTypes {

    /**
     * @param adInfo BaseAdInfo
     * @return boolean
     */
    public static boolean isSupportedTemplate(final BaseAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }

        final String templateType = adInfo.getTemplateType();
        if (TextUtils.isEmpty(templateType)) {
            return false;
        }

        // Match the hash first, then the exact template name
        switch (templateType.hashCode()) {
            case -791633789:
                return templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 93));
            case -791633788:
                return templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 57));
            case -791633787:
                return templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 227));
            case -791633786:
                return templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 131));
            case 1733928085:
                return templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 126));
            case 1733928086:
                return templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 141));
            case 1733928087:
                return templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 73));
            case 1733928088:
                return templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 49));
            // Any other hash, including that of every name outside the eight, is rejected.
            default:
                return false;
        }
    }

    /**
     * @param adInfo BaseAdInfo
     * @return boolean
     */
    public static boolean isCdInterstitial(final BaseAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        // typeOf may give null for an ad whose template it does not recognise, and that is treated
        // as not a countdown interstitial.
        final InterstitialTemplateType type = InterstitialTemplateType.typeOf(adInfo);
        if (type == null) {
            return false;
        }
        switch (type) {
            // The four listed kinds fall through to the same true result; every other kind is
            // false.
            case TEMPLATE_DEFAULT_CD:
            case TEMPLATE_DEFAULT_CD_HORIZONTAL:
            case TEMPLATE_CD:
            case TEMPLATE_CD_HORIZONTAL:
                return true;
            default:
                return false;
        }
    }

}
