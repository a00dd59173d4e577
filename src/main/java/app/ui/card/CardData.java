/*
 * Holds one ad card's material (images, texts, a view, listeners) and the ad request it belongs
 * to. It has two binding paths: ad_body for a plain view group, and bindHolder for an
 * AdViewHolder. Each first lets an optional layout listener place the views. Then, while the
 * request has not ended, it passes the request a pair of strings chosen by whether it is a video,
 * and refreshes it. release frees the request and drops the held references.
 */
package app.ui.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import app.ui.ad.api.CardAdRequest;
import com.xiaomi.onetrack.util.Logger2;

public class CardData {

    public Object ad_call_to_action;

    public List<String> ad_intent = new ArrayList<>();

    public TaskListener R;

    public AdEvent2 ad_body;

    public AdData ad_call_to_action2;

    public Bitmap ad_phone;

    public String ad_media;
    public String menu_ad;

    public AdVideoListener ad_headline;

    public String y;

    public View state;

    public String time_ad;

    public CardAdRequest play_ad;

    public Bitmap ad_container;
    public String ad_logo_ext;
    public String ad_headline_ext;
    public AdCache start;

    /**
     * The context is not kept; only the request is stored.
     */
    public CardData(Context context, CardAdRequest request) {
        play_ad = request;
    }

    public CardData() {
        super();
    }

    public String ad_headline_ext() {
        return ad_headline_ext;
    }

    public CardAdRequest play_ad() {
        return play_ad;
    }

    /**
     * Stores the bitmap in ad_phone, which ad_phone() returns and release recycles.
     */
    public void ad_logo(Bitmap bitmap) {
        ad_phone = bitmap;
    }

    public String ad_media() {
        return ad_media;
    }

    public void bindViews(ViewGroup viewGroup, List<View> views, ViewGroup.LayoutParams layoutParams) {
        // The cast throws ClassCastException unless the params are FrameLayout.LayoutParams, a
        // subclass of it, or null.
        ad_body(viewGroup, views, (FrameLayout.LayoutParams)layoutParams);
    }

    public String ad_logo_ext() {
        return ad_logo_ext;
    }

    public Bitmap ad_phone() {
        return ad_phone;
    }

    public Bitmap coordinator() {
        return ad_container;
    }

    public void ad_body(ViewGroup viewGroup, List<View> views, FrameLayout.LayoutParams layoutParams) {
        if (ad_body != null) {
            ad_body.onLayout(viewGroup, views, layoutParams);
        }
        // A state of -1 marks an ended request, so nothing is bound to it or refreshed; a null
        // request is skipped as well.
        if (play_ad != null && play_ad.state() != -1) {
            String w;
            String x;
            // Video and non-video requests receive different string pairs, and these differ from
            // the pairs that bindHolder sends.
            if (play_ad.isVideo()) {
                w = HexDecryptUtils.decrypt(new byte[]{}, 11);
                x = HexDecryptUtils.decrypt(new byte[]{}, 42);
            } else {
                w = Base64DecryptUtils.decrypt(new byte[]{}, 161);
                x = Base64DecryptUtils.decrypt(new byte[]{}, 64);
            }

            play_ad.bindData(w, x);
            play_ad.refresh();
        }

    }

    public String menu_ad() {
        return menu_ad;
    }

    public void bindHolder(AdViewHolder adViewHolder, List<View> views, FrameLayout.LayoutParams layoutParams) {
        // Uses the AdCache listener in start rather than ad_body, because this path lays out a
        // holder instead of a view group.
        if (start != null) {
            start.onLayout(adViewHolder, views, layoutParams);
        }

        if (play_ad != null && play_ad.state() != -1) {
            String w;
            String x;
            if (play_ad.isVideo()) {
                w = Base64DecryptUtils.decrypt(new byte[]{}, 180);
                x = HexDecryptUtils.decrypt(new byte[]{}, 11);
            } else {
                w = HexDecryptUtils.decrypt(new byte[]{}, 177);
                x = HexDecryptUtils.decrypt(new byte[]{}, 99);
            }

            play_ad.bindData(w, x);
            play_ad.refresh();
        }
    }

    public View state() {
        return state;
    }

    public String time_ad() {
        return time_ad;
    }

    public List<String> ad_intent() {
        return ad_intent;
    }

    public String y() {
        return y;
    }

    public void setAdData(AdData adData) {
        ad_call_to_action2 = adData;
    }

    public void release() {
        if (play_ad != null) {
            // The request is released here but cleared only after the card's own references are
            // dropped. The play_ad field itself is kept, so a later bind still reaches the request
            // unless its state is -1.
            play_ad.release();
        }

        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 91), Base64DecryptUtils.decrypt(new byte[]{}, 65));
        // The bitmap in ad_phone is recycled unless it already has been, while ad_container is
        // only set to null.
        if (ad_phone != null) {
            if (!ad_phone.isRecycled()) {
                ad_phone.recycle();
            }
        }
        ad_phone = null;
        ad_container = null;

        if (ad_call_to_action != null) {
            ad_call_to_action = null;
        }

        if (ad_intent != null) {
            ad_intent.clear();
            // ad_intent becomes null, so ad_intent() returns null after release, and a second
            // release skips this block.
            ad_intent = null;
        }
        if (R != null){
            R = null;
        }
        if (ad_body != null) {
            ad_body = null;
        }
        if (ad_call_to_action2 != null) {
            ad_call_to_action2 = null;
        }
        if (ad_headline != null) {
            ad_headline = null;
        }
        if (play_ad != null) {
            play_ad.clear();
        }
        if (state != null) {
            state = null;
        }
    }

    public interface AdData {
    }

    public interface AdVideoListener {
        void onVideoLoad();

        void onVideoError(int code, String message);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();
    }

    public interface AdEvent2 {
        void onLayout(ViewGroup group, List<View> views, FrameLayout.LayoutParams params);

    }

    public interface TaskListener {
    }

    public interface AdCache {
        void onLayout(AdViewHolder holder, List<View> views, FrameLayout.LayoutParams params);
    }

}
