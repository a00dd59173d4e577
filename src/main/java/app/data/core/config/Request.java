/*
 * Holds seven string fields about ads and positions, each public and also reachable through a
 * plain getter and setter, with nothing checked or converted on the way in or out. The
 * one-argument constructor fills only adIds and leaves the rest null. toString joins every field
 * into one line, placing each value between text pieces returned by the decrypt helpers.
 */
package app.data.core.config;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class Request {
    /**
     * Kept as one string; nothing here parses or splits its contents.
     */
    public String adIds;
    public String activityPosition;
    public String lastPosition;
    public String loading;
    public String feedAds;
    public String adContainers;
    public String showPopupInternal;


    /**
     * Leaves every field null; fill them through the setters or the public fields.
     */
    public Request() {
    }


    /**
     * Sets only adIds; the other six fields stay null until set.
     */
    public Request(String adIds) {
        this.adIds = adIds;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null rather than throwing; a quote
        // character follows each value and a closing brace ends the result.
        return HexDecryptUtils.decrypt(new byte[]{}, 146) + adIds + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 133) + activityPosition + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 6) + feedAds + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 50) + adContainers + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 3) + lastPosition + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 252) + loading + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 74) + showPopupInternal + '\'' +
                '}';
    }

    public void setShowPopupInternal(String showPopupInternal) {
        this.showPopupInternal = showPopupInternal;
    }

    public void setLastPosition(String lastPosition) {
        this.lastPosition = lastPosition;
    }

    public String getFeedAds() {
        return feedAds;
    }

    public String getLoading() {
        return loading;
    }

    public String getAdContainers() {
        return adContainers;
    }

    public void setFeedAds(String feedAds) {
        this.feedAds = feedAds;
    }

    public void setActivityPosition(String activityPosition) {
        this.activityPosition = activityPosition;
    }

    public void setAdContainers(String adContainers) {
        this.adContainers = adContainers;
    }

    public String getShowPopupInternal() {
        return showPopupInternal;
    }

    public void setAdIds(String adIds) {
        this.adIds = adIds;
    }

    public void setLoading(String loading) {
        this.loading = loading;
    }

    public String getAdIds() {
        return adIds;
    }

    public String getActivityPosition() {
        return activityPosition;
    }

    public String getLastPosition() {
        return lastPosition;
    }

}
