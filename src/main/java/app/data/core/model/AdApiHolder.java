/*
 * Carries an ad id string and an activity position so they can be passed wherever an ApiCallback
 * is accepted; toString prints both.
 */
package app.data.core.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.data.base.common.model.bean.callback.ApiCallback;

public class AdApiHolder implements ApiCallback {
    public String adIds;
    public String activityPosition;

    @Override
    public String toString() {
        // A null field prints as the text null, and each value is followed by a quote.
        return Base64DecryptUtils.decrypt(new byte[]{}, 53) + adIds + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 0) + activityPosition + '\'' +
                '}';
    }

    public void setAdIds(String adIds) {
        this.adIds = adIds;
    }

    public void setActivityPosition(String activityPosition) {
        this.activityPosition = activityPosition;
    }
}
