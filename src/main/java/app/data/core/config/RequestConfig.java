/*
 * Collects ad request settings in the nested builder and copies them into a RequestConfig when
 * build is called. Each builder setter returns the builder, so calls can be chained before build.
 * The builder has no setter for lastPosition, so it is null after build unless set later through
 * setLastPosition on the config. When left unset, index stays -1 and feedAds stays false in both
 * classes.
 */
package app.data.core.config;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * The fields mirror the nested builder's and are copied from it once, in the constructor.
 */
public class RequestConfig {
    /**
     * Stays -1 when the builder's index was never set.
     */
    public int index = -1;
    public String adContainers;
    public String activityPosition;
    public String lastPosition;

    public boolean feedAds = false;


    public RequestConfig(Callback callback) {
        // Reads through the builder's static accessors; values are copied at this moment, so
        // setter calls on the builder afterwards do not reach this config.
        index = Callback.getIndex(callback);
        activityPosition = Callback.getActivityPosition(callback);
        feedAds = Callback.isFeedAds(callback);
        adContainers = Callback.getAdContainers(callback);
        lastPosition = Callback.getLastPosition(callback);
    }

    @Override
    public String toString() {
        // Index and feedAds are printed without the trailing quote that follows each string field.
        return HexDecryptUtils.decrypt(new byte[]{}, 236) + index +
                HexDecryptUtils.decrypt(new byte[]{}, 130) + activityPosition + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 231) + feedAds +
                Base64DecryptUtils.decrypt(new byte[]{}, 106) + adContainers + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 194) + lastPosition + '\'' +
                '}';
    }

    public void setAdContainers(String adContainers) {
        this.adContainers = adContainers;
    }

    public boolean isFeedAds() {
        return feedAds;
    }

    public String getAdContainers() {
        return adContainers;
    }

    public void setLastPosition(String lastPosition) {
        this.lastPosition = lastPosition;
    }

    public String getLastPosition() {
        return lastPosition;
    }

    public String getActivityPosition() {
        return activityPosition;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Call the chained setters, then build; one builder can build several configs, each taking the
     * values held at the time of its build call.
     */
    public static class Callback {

        public int index = -1;
        public String adContainers;
        public String lastPosition;
        public String activityPosition;

        public boolean feedAds = false;


        public Callback setAdContainers(String adContainers) {
            this.adContainers = adContainers;
            return this;
        }

        public Callback setFeedAds(boolean feedAds) {
            this.feedAds = feedAds;
            return this;
        }

        /**
         * Passes this builder to the constructor, which copies its five fields.
         */
        public RequestConfig build() {
            return new RequestConfig(this);
        }

        public Callback setActivityPosition(String activityPosition) {
            this.activityPosition = activityPosition;
            return this;
        }

        public Callback setIndex(int index) {
            this.index = index;
            return this;
        }

        /**
         * These static accessors take the builder as an argument and throw NullPointerException if
         * it is null.
         */
        public static String getLastPosition(Callback b) {
            return b.lastPosition;
        }

        public static String getAdContainers(Callback b) {
            return b.adContainers;
        }

        public static String getActivityPosition(Callback b) {
            return b.activityPosition;
        }

        public static int getIndex(Callback b) {
            return b.index;
        }

        public static boolean isFeedAds(Callback b) {
            return b.feedAds;
        }
    }
}
