/*
 * Collects a root View and six integer ids through chained setters on a Builder. build() then
 * passes the builder to the AdViewHolder constructor, which keeps the builder's view, and getView
 * returns that reference.
 */
package app.ui.card;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

public class AdViewHolder {
    public View view;

    /**
     * The view is read from the builder when this runs, so changing the builder's port afterwards
     * leaves this holder unchanged.
     */
    public AdViewHolder(@NonNull Builder builder) {
        view = builder.port;
    }

    public View getView() {
        return view;
    }

    /** Where a native card shows (held by the card, read by no one). */
    public static class Params {
    }

    final static public class Builder {
        public int outState_id;
        public int phone_id;
        public int start;
        public int coordinator;
        public int current;
        public int current_id;
        public int state;
        public final int port_id;
        public View port;

        /**
         * The view given here becomes port, which build() later hands to the holder; port_id is
         * final and always zero.
         */
        public Builder(View view) {
            Collections.emptyMap();
            port_id = 0;
            port = view;
        }

        @NonNull
        public final Builder setAdType(int ad_container) {
            // Each setter overwrites its field, so a repeated call keeps only the last value, and
            // returns this so calls can chain.
            outState_id = ad_container;
            return this;
        }

        @NonNull
        public final Builder setDownloadType(int ad_logo) {
            phone_id = ad_logo;
            return this;
        }

        @NonNull
        public final Builder setCacheType(int ad_media) {
            start = ad_media;
            return this;
        }

        @NonNull
        public final Builder setLoading(int ad_headline) {
            coordinator = ad_headline;
            return this;
        }

        @NonNull
        public final Builder setRegisterType(int ad_body) {
            current = ad_body;
            return this;
        }

        @NonNull
        public final Builder setDialog(int ad_call_to_action) {
            current_id = ad_call_to_action;
            return this;
        }

        @NonNull
        public final AdViewHolder build() {
            return new AdViewHolder(this);
        }
    }
}
